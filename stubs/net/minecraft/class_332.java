// Stand-in for Minecraft's draw context: it records each text drawn and its place.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        drawn.add(text.text + " @ " + x + "," + y);
    }
}
