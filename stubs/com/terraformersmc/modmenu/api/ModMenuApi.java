// Stand-in for Mod Menu's entrypoint.
package com.terraformersmc.modmenu.api;

import host.Loader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public interface ModMenuApi {
    /**
     * This stub declares the method abstract, whereas Mod Menu makes it a default method whose
     * factory returns null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();

    /** Host side: Mod Menu's Configure button for this mod, pressed on its mod list screen. */
    static void configure(class_310 client, class_437 modList) {
        ModMenuApi api = (ModMenuApi) Loader.entrypoints("modmenu").get(0);
        client.method_1507(api.getModConfigScreenFactory().create(modList));
    }
}
