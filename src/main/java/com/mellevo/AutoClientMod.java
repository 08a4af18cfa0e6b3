/*
 * Wires the shared CONFIG state to Fabric. It registers four key bindings and loads the saved
 * flags once. On every end-of-tick event it drains each binding's presses, flipping the matching
 * feature and reporting all three states through sendStatus. Key presses, the config screen and
 * the mixins all read and write the same static CONFIG. Each toggle goes through saveConfig, so
 * the JSON file is rewritten on every change, and loadConfig and saveConfig both resolve their
 * path through configFile.
 */
package com.mellevo;

import com.mellevo.gui.ConfigScreen;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.LoggerFactory;

public final class AutoClientMod implements ClientModInitializer {
    public static final String MOD_ID = "autoclient";
    public static final String MOD_NAME = "AutoClient";

    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * The one state object every other class reads; loadConfig copies values into it instead of
     * replacing it.
     */
    public static final AutoClient CONFIG = new AutoClient();

    public static class_304 TOGGLE_WALK;
    public static class_304 TOGGLE_SPRINT;
    public static class_304 TOGGLE_MINE;
    /**
     * An instance field, unlike the three static toggles, so only the tick lambda created by this
     * instance polls it.
     */
    private final class_304 openConfig;

    public AutoClientMod() {
        // Registered in the constructor rather than in onInitializeClient, so it exists before the
        // other three bindings; K is its default key.
        openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoclient.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.field_62556
        ));
    }

    @Override
    public void onInitializeClient() {
        // The defaults are R for walk, J for sprint and G for mine, and each binding is kept in a
        // static field so the tick handler can poll it.
        TOGGLE_WALK = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoclient.toggle_walk",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                class_304.class_11900.field_62556
        ));
        TOGGLE_SPRINT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoclient.toggle_sprint",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                class_304.class_11900.field_62556
        ));
        TOGGLE_MINE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autoclient.toggle_mine",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                class_304.class_11900.field_62556
        ));

        // The saved flags are loaded after the keys are registered and before the tick handler
        // starts reading CONFIG.
        CONFIG.load();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop runs its body once per true result from method_1436, so several
            // presses queued in one tick toggle several times; for example, two walk presses leave
            // autoWalk as it was but still save and report twice.
            while (openConfig.method_1436()) {
                client.method_1507(new ConfigScreen(null));
            }

            while (TOGGLE_WALK.method_1436()) {
                CONFIG.autoWalk.toggle();
                sendStatus(client);
            }
            while (TOGGLE_SPRINT.method_1436()) {
                CONFIG.autoSprint.toggle();
                sendStatus(client);
            }
            while (TOGGLE_MINE.method_1436()) {
                CONFIG.autoMine.toggle();
                sendStatus(client);
            }
        });
    }

    /**
     * Returns silently when field_1705 or its method_1743() is null, so a toggle still takes
     * effect and is saved when no status can be shown; otherwise the text lists all three flags,
     * e.g. "AutoClient | Walk: ON Sprint: OFF Mine: OFF".
     */
    private static void sendStatus(class_310 client) {
        if (client.field_1705 == null || client.field_1705.method_1743() == null) {
            return;
        }
        String text = MOD_NAME + " | Walk: " + stateSymbol(CONFIG.autoWalk.enabled)
                + " Sprint: " + stateSymbol(CONFIG.autoSprint.enabled)
                + " Mine: " + stateSymbol(CONFIG.autoMine.enabled);
        client.field_1705.method_1743().method_1812(class_2561.method_43470(text));
    }

    private static String stateSymbol(boolean on) {
        return on ? "ON" : "OFF";
    }

    public static Path configFile() {
        // Resolves to config/autoclient.json under the field_1697 directory, taking the file name
        // from MOD_ID.
        return class_310.method_1551().field_1697.toPath().resolve("config").resolve(MOD_ID + ".json");
    }

    public static void saveConfig() {
        Path path = configFile();
        try {
            Files.createDirectories(path.getParent());
            // The file is rewritten from the start, and every field of CONFIG is serialised, not
            // only the enabled flags.
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(CONFIG, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged and not rethrown, so the in-memory flag stays flipped
            // even though the file was not updated.
            LoggerFactory.getLogger(MOD_NAME).error("Failed to save config", e);
        }
    }

    public static void loadConfig() {
        Path path = configFile();
        // With no file yet, CONFIG keeps its field defaults: every feature off and speed 1.0.
        if (!Files.exists(path)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            AutoClient loaded = GSON.fromJson(reader, AutoClient.class);
            // Gson yields null for an empty file, which is skipped; otherwise copyFrom takes only
            // the three enabled flags, so speed, holdForwardKey and requireLook read from the file
            // never reach CONFIG.
            if (loaded != null) {
                CONFIG.copyFrom(loaded);
            }
        } catch (IOException e) {
            LoggerFactory.getLogger(MOD_NAME).error("Failed to load config", e);
        }
    }
}
