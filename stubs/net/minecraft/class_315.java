// Stand-in for Minecraft's game options: the keys the mod holds.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    /**
     * These keys are not final here, unlike Minecraft's option keys, so a binding such as
     * field_1867 can be replaced the way the test does.
     */
    public class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W);
    public class_304 field_1867 = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    public class_304 field_1886 = key("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT);

    private static class_304 key(String name, int code) {
        return new class_304(name, class_3675.class_307.field_1668, code, class_304.class_11900.field_62556);
    }
}
