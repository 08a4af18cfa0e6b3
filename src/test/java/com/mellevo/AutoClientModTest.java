/*
 * Drives the AutoClient mod through the client it runs in: each test presses keys or sets client
 * fields, ticks the client, then checks the shared config, the saved JSON, the chat lines, the
 * drawn screen or the player. CLIENT is built once, when the class loads, and that build starts
 * the mod's client entrypoints. The config is one object for the whole run, so reset() must put
 * back every field a test changes and delete the saved file before each test. A key press only
 * takes effect on the next CLIENT.tick(), which is why press() always ends with one.
 */
package com.mellevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mellevo.gui.ConfigScreen;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod as fabric.mod.json loads it into the client, with its mixins applied by the agent. */
class AutoClientModTest {
    /** The game builds one client a run. */
    static final class_310 CLIENT = new class_310(new File("target/run"));
    /**
     * Uses unquoted keys, which JsonParser accepts because it parses leniently; assertEquals on
     * parsed trees ignores spacing and key order, so only names and values must match.
     */
    static final String ALL_ON = "{autoWalk: {enabled: true, speed: 1.0}, autoSprint: {enabled: true,"
            + " holdForwardKey: true}, autoMine: {enabled: true, requireLook: true}}";
    /**
     * Every test gets the same object, so a value set in one test lasts into the next unless
     * reset() sets it back.
     */
    private final AutoClient c = AutoClientMod.CONFIG;

    /** A player in a world with the crosshair on a block, no screen, every feature off, no saved file. */
    @BeforeEach
    void reset() throws IOException {
        // The first line of each test removes the file left by the previous test; it also removes
        // the empty folder that the failed-save test leaves at this path, since deleteIfExists can
        // delete an empty directory.
        Files.deleteIfExists(AutoClientMod.configFile());
        c.autoWalk.enabled = c.autoSprint.enabled = c.autoMine.enabled = false;
        c.autoWalk.speed = 1.0f;
        c.autoSprint.holdForwardKey = true;
        // A new HUD has a new, empty chat list, so chat() shows only the lines sent in the current
        // test.
        CLIENT.field_1705 = new class_329();
        CLIENT.field_1755 = null;
        // A new player starts with zero forward input, not sprinting and not removed.
        CLIENT.field_1724 = new class_746();
        // Any non-null object counts as a world; the mining test sets this to null to show that
        // nothing is mined without a world.
        CLIENT.field_1687 = new Object();
        // field_1332 is the value Start uses for "block" and field_1333 the value for "air".
        CLIENT.field_1765 = new class_239(class_239.class_240.field_1332);
    }

    /**
     * All the codes are queued before the single tick, so two codes given in one call count as two
     * presses in the same tick.
     */
    private static void press(int... codes) {
        for (int code : codes) {
            class_304.press(code);
        }
        CLIENT.tick();
    }

    /**
     * Goes through the current HUD, so this must be read before field_1705 is set to null.
     */
    private static List<String> chat() {
        return CLIENT.field_1705.method_1743().lines;
    }

    private static Object saved() throws IOException {
        return JsonParser.parseString(Files.readString(AutoClientMod.configFile()));
    }

    @Test
    void eachKeyFlipsItsFeatureSavesEveryFieldAndReports() throws IOException {
        press(GLFW.GLFW_KEY_R);
        press(GLFW.GLFW_KEY_J);
        press(GLFW.GLFW_KEY_G);
        // Each key has its own tick, so each press sends its own report. The file also holds the
        // fields that were never toggled: speed 1.0, holdForwardKey and requireLook.
        assertEquals(JsonParser.parseString(ALL_ON), saved());
        assertEquals(List.of("AutoClient | Walk: ON Sprint: OFF Mine: OFF",
                "AutoClient | Walk: ON Sprint: ON Mine: OFF",
                "AutoClient | Walk: ON Sprint: ON Mine: ON"), chat());
    }

    @Test
    void twoPressesInOneTickCancelOut() {
        press(GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_R);
        assertFalse(c.autoWalk.enabled);
        assertEquals("AutoClient | Walk: OFF Sprint: OFF Mine: OFF", chat().get(1));
    }

    @Test
    void withoutHudTheToggleIsSavedAndNoLineSent() throws IOException {
        // The list is taken while the HUD still exists, so it can show afterwards that no line was
        // added.
        List<String> chat = chat();
        CLIENT.field_1705 = null;
        press(GLFW.GLFW_KEY_G);
        assertTrue(Files.readString(AutoClientMod.configFile()).contains("\"enabled\": true"));
        assertTrue(c.autoMine.enabled && chat.isEmpty());
    }

    @Test
    void loadTakesOnlyTheEnabledFlags() throws IOException {
        Path file = Files.createDirectories(AutoClientMod.configFile().getParent()).resolve("autoclient.json");
        Files.writeString(file, "{autoWalk: {enabled: true, speed: 3.0}, autoSprint: null,"
                + " autoMine: {enabled: true, requireLook: false}}");
        // The file gives null for autoSprint, so this true must survive the load. The file's speed
        // 3.0 and requireLook false must be ignored, which leaves 1.0 and true.
        c.autoSprint.enabled = true;
        c.load();
        assertTrue(c.autoWalk.enabled && c.autoSprint.enabled && c.autoMine.enabled && c.autoMine.requireLook);
        assertEquals(1.0f, c.autoWalk.speed);

        // An empty or missing file changes nothing.
        c.autoWalk.enabled = false;
        Files.writeString(file, "");
        c.load();
        Files.delete(file);
        c.load();
        assertFalse(c.autoWalk.enabled);
    }

    @Test
    void aSaveThatCannotBeWrittenIsLoggedAndTheToggleStays() throws IOException {
        // A folder stands where the file should be written.
        Files.createDirectories(AutoClientMod.configFile());
        // stderr is swapped for a buffer so the failure message can be checked, and the finally
        // block restores it even when the press throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            press(GLFW.GLFW_KEY_R);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to save config"));
        assertTrue(c.autoWalk.enabled);
    }

    @Test
    void kOpensTheScreenWhoseButtonsFlipSaveAndRelabel() throws IOException {
        press(GLFW.GLFW_KEY_K);
        for (int i = 0; i < 3; i++) {
            // In drawing order, buttons 0 to 2 are walk, sprint and mine, and button 3 is Done.
            // Each press flips one feature and saves, so the file ends up with all three on.
            CLIENT.field_1755.buttons.get(i).press();
        }
        class_332 context = new class_332();
        CLIENT.field_1755.method_25394(context, 0, 0, 0);
        assertEquals(List.of("background", "Auto Walk: ON @ 160,80", "Auto Sprint: ON @ 160,108",
                "Auto Mine: ON @ 160,136", "Done @ 160,176", "AutoClient Config @ 160,20"), context.drawn);
        assertEquals(JsonParser.parseString(ALL_ON), saved());
        CLIENT.field_1755.buttons.get(3).press();
        // Opened by the key, the screen has no parent, so Done leaves no screen open.
        assertNull(CLIENT.field_1755);
    }

    @Test
    void modMenuOpensTheScreenAndDoneGoesBackToIt() {
        class_437 modList = new class_437(class_2561.method_43470("Mods"));
        ModMenuApi.configure(CLIENT, modList);
        assertInstanceOf(ConfigScreen.class, CLIENT.field_1755);
        CLIENT.field_1755.buttons.get(3).press();
        // Opened from Mod Menu, the mod list screen is the parent, so Done returns to that same
        // screen.
        assertSame(modList, CLIENT.field_1755);
    }

    @Test
    void autoWalkHoldsForwardForTheTickAndScalesItButNotWithAScreenOpenOrThePlayerRemoved() {
        c.autoWalk.enabled = true;
        CLIENT.tick();
        // Forward is held while the player moves within the tick, then let go before the tick
        // ends, so the key never stays down. The input is the speed times 1.0, so 1.5 gives 1.5.
        assertEquals(1.0f, CLIENT.field_1724.field_6250);
        assertFalse(CLIENT.field_1690.field_1894.method_1434());
        c.autoWalk.speed = 1.5f;
        CLIENT.tick();
        assertEquals(1.5f, CLIENT.field_1724.field_6250);

        CLIENT.field_1755 = new class_437(class_2561.method_43470("Mods"));
        CLIENT.tick();
        // With a screen open, and later with the player removed, the next tick gives no forward
        // input.
        assertEquals(0.0f, CLIENT.field_1724.field_6250);
        CLIENT.field_1755 = null;
        CLIENT.field_1724.removed = true;
        CLIENT.tick();
        assertEquals(0.0f, CLIENT.field_1724.field_6250);
    }

    @Test
    void autoSprintHoldsSprintAndForwardOnlyWithHoldForwardKey() {
        List<Boolean> sprintKey = new ArrayList<>();
        // The replacement sprint key only records each set call. Expecting [true, false] from one
        // tick means sprint is pressed and then released within that tick.
        CLIENT.field_1690.field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_CONTROL, class_304.class_11900.field_62556) {
            @Override
            public void method_23481(boolean pressed) {
                sprintKey.add(pressed);
            }
        };
        c.autoSprint.enabled = true;
        CLIENT.tick();
        assertEquals(List.of(true, false), sprintKey);
        assertEquals(1.0f, CLIENT.field_1724.field_6250);
        assertTrue(CLIENT.field_1724.method_5624());

        c.autoSprint.holdForwardKey = false;
        // Sprinting is cleared by hand first, so the false asserted below must come from this
        // tick.
        CLIENT.field_1724.method_5728(false);
        CLIENT.tick();
        assertEquals(0.0f, CLIENT.field_1724.field_6250);
        assertFalse(CLIENT.field_1724.method_5624());
    }

    @Test
    void autoMineHoldsAttackOnlyWhileTheCrosshairIsOnABlock() {
        c.autoMine.enabled = true;
        // blocksBroken lives on the shared CLIENT and grows across tests, so only the change from
        // this starting count is checked.
        int broken = CLIENT.blocksBroken;
        CLIENT.tick();
        assertEquals(broken + 1, CLIENT.blocksBroken);
        assertFalse(CLIENT.field_1690.field_1886.method_1434());

        CLIENT.field_1765 = new class_239(class_239.class_240.field_1333);
        CLIENT.tick();
        CLIENT.field_1765 = new class_239(class_239.class_240.field_1332);
        CLIENT.field_1755 = new class_437(class_2561.method_43470("Mods"));
        CLIENT.tick();
        CLIENT.field_1755 = null;
        CLIENT.field_1687 = null;
        CLIENT.tick();
        // Air under the crosshair, an open screen and a missing world each stop mining for one
        // tick, so the count stays at one more than the start.
        assertEquals(broken + 1, CLIENT.blocksBroken);
    }
}
