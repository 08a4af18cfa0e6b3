// Stand-in for Minecraft's game client (the game itself can't be had here).
package net.minecraft;

import host.Loader;
import java.io.File;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public Object field_1687;
    public class_239 field_1765;
    /** Host side: blocks broken so far. */
    public int blocksBroken;

    /** Host side: built once a run; the loader starts the "client" entrypoints meanwhile. */
    public class_310(File runDirectory) {
        instance = this;
        field_1697 = runDirectory;
        for (Object mod : Loader.entrypoints("client")) {
            ((ClientModInitializer) mod).onInitializeClient();
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Every screen opens at a fixed 320 by 240 and the old screen is never told it was
        // removed. Minecraft instead uses the window's scaled size and calls the old screen's
        // removed method.
        if (screen != null) screen.open(this, 320, 240);
    }

    /** Input handling: the held attack key breaks the block under the crosshair. */
    public void method_1574() {
        if (field_1690.field_1886.method_1434() && field_1765 != null
                && field_1765.method_17783() == class_239.class_240.field_1332) {
            // One block breaks on each tick the key is held, whereas Minecraft builds up breaking
            // progress over several ticks.
            blocksBroken++;
        }
    }

    /** Host side: one client tick. */
    public void tick() {
        method_1574();
        if (field_1724 != null) field_1724.method_6007();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
