// Stand-in for Minecraft's button; it is its own builder.
package net.minecraft;

public class class_4185 {
    public class_2561 label;
    public int x;
    public int y;
    public int width;
    private final class_4241 onPress;

    private class_4185(class_2561 label, class_4241 onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 label, class_4241 onPress) {
        return new class_4185(label, onPress);
    }

    /**
     * The height is thrown away, whereas Minecraft's builder keeps it for the button.
     */
    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        return this;
    }

    /**
     * Returns this same object, whereas Minecraft's builder creates a new button.
     */
    public class_4185 method_46431() {
        return this;
    }

    public void method_25355(class_2561 label) {
        this.label = label;
    }

    /** Host side: a click on the button. */
    public void press() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
