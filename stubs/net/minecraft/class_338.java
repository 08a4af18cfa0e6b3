// Stand-in for Minecraft's chat HUD: it keeps the lines it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<String> lines = new ArrayList<>();

    public void method_1812(class_2561 message) {
        // Every line is kept with no limit, whereas Minecraft's chat drops the oldest lines past
        // its history limit.
        lines.add(message.text);
    }
}
