/*
 * Builds a three-toggle settings screen over the shared CONFIG and returns to whichever screen
 * opened it when closed. Each button flips its flag directly, saves through saveConfig and
 * relabels itself, so there is no separate apply step. It is opened with a null parent from the K
 * binding, and with Mod Menu's screen as parent from ModMenuIntegration.
 */
package com.mellevo.gui;

import com.mellevo.AutoClient;
import com.mellevo.AutoClientMod;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("AutoClient Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows start 40 above the vertical middle and step by 28, and Done sits 40 below the last
        // toggle; each row is offset -100 from centerX with 200 as its span, so it is centred.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2 - 40;
        AutoClient c = AutoClientMod.CONFIG;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Auto Walk: " + onOff(c.autoWalk.enabled)),
                btn -> {
                    // Flips the field directly instead of calling toggle(), so no status line is
                    // sent but the same save happens; the label is rebuilt afterwards so it shows
                    // the new state.
                    c.autoWalk.enabled = !c.autoWalk.enabled;
                    AutoClientMod.saveConfig();
                    btn.method_25355(class_2561.method_43470("Auto Walk: " + onOff(c.autoWalk.enabled)));
                }
        ).method_46434(centerX - 100, y, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Auto Sprint: " + onOff(c.autoSprint.enabled)),
                btn -> {
                    c.autoSprint.enabled = !c.autoSprint.enabled;
                    AutoClientMod.saveConfig();
                    btn.method_25355(class_2561.method_43470("Auto Sprint: " + onOff(c.autoSprint.enabled)));
                }
        ).method_46434(centerX - 100, y + 28, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Auto Mine: " + onOff(c.autoMine.enabled)),
                btn -> {
                    c.autoMine.enabled = !c.autoMine.enabled;
                    AutoClientMod.saveConfig();
                    btn.method_25355(class_2561.method_43470("Auto Mine: " + onOff(c.autoMine.enabled)));
                }
        ).method_46434(centerX - 100, y + 56, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> method_25419()
        ).method_46434(centerX - 100, y + 96, 200, 20).method_46431());
    }

    private static String onOff(boolean on) {
        return on ? "ON" : "OFF";
    }

    @Override
    public void method_25419() {
        // Reopens parent, which is null when the screen was opened from the tick handler.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background and the widgets, so the title is drawn after it to
        // land on top. The title is centred 20 pixels from the top.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }
}
