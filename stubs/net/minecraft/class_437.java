// Stand-in for Minecraft's screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final List<class_4185> buttons = new ArrayList<>();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;

    public class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Host side: the client opens the screen at the window's size. */
    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    /**
     * This stub's init does nothing, whereas Minecraft's clears the old widgets before a screen
     * adds new ones.
     */
    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            // Each button is drawn as its label text at the button's horizontal center, for
            // example x 60 and width 200 give 160. Minecraft instead renders the widgets
            // themselves.
            context.method_27534(field_22793, button.label, button.x + button.width / 2, button.y, 0xFFFFFF);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.add("background");
    }
}
