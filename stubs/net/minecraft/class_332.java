// Stand-in for Minecraft's draw context: it records what is drawn, each text with its place.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records the center point and ignores the renderer and color, whereas Minecraft draws the
     * text centered on that point.
     */
    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        drawn.add(text.text + " @ " + x + "," + y);
    }
}
