// Stand-in for Minecraft's client player.
package net.minecraft;

public class class_746 {
    public float field_6250;
    /** Host side: set when the player is removed from the world. */
    public boolean removed;
    private boolean sprinting;

    /** Movement tick: the held forward key gives the forward input. */
    public void method_6007() {
        // Only the forward key is read, giving 1.0 or 0.0, whereas Minecraft's movement tick takes
        // the player's full input, including backward and sneaking.
        field_6250 = class_310.method_1551().field_1690.field_1894.method_1434() ? 1.0f : 0.0f;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
