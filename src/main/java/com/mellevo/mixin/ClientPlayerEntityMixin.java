/*
 * Wraps class_746's method_6007 with a pair of hooks. The HEAD hook saves the real forward
 * (field_1894) and sprint (field_1867) key states and forces them on. The TAIL hook puts both
 * back, then scales field_6250 and may call method_5728(true). The three fields carry state from
 * one hook to the other within a single call.
 */
package com.mellevo.mixin;

import com.mellevo.AutoClient;
import com.mellevo.AutoClientMod;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    private boolean autoclient$prevForward;
    private boolean autoclient$prevSprint;
    private boolean autoclient$keysForced;

    @Inject(method = "method_6007()V", at = @At("HEAD"))
    private void autoclient$forceMovementKeys(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 self = (class_746) (Object) this;
        AutoClient c = AutoClientMod.CONFIG;

        if (self.method_31481() || client.field_1755 != null) {
            return;
        }

        // Forward is held for auto walk, or for auto sprint when holdForwardKey is set; with only
        // autoSprint on and holdForwardKey false, wantForward is false but the method continues
        // and forces sprint alone.
        boolean wantForward = c.autoWalk.enabled || (c.autoSprint.enabled && c.autoSprint.holdForwardKey);
        if (!wantForward && !c.autoSprint.enabled) {
            return;
        }

        // Remember the real key states so they can be put back after this tick's movement.
        autoclient$prevForward = client.field_1690.field_1894.method_1434();
        autoclient$prevSprint = client.field_1690.field_1867.method_1434();
        autoclient$keysForced = true;

        if (wantForward) {
            client.field_1690.field_1894.method_23481(true);
        }
        if (c.autoSprint.enabled) {
            client.field_1690.field_1867.method_23481(true);
        }
    }

    @Inject(method = "method_6007()V", at = @At("TAIL"))
    private void autoclient$finishMovement(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 self = (class_746) (Object) this;
        AutoClient c = AutoClientMod.CONFIG;

        // Both saved states are written back even when only one key was forced, and keysForced is
        // cleared so a later call that skipped forcing restores nothing.
        if (autoclient$keysForced) {
            client.field_1690.field_1894.method_23481(autoclient$prevForward);
            client.field_1690.field_1867.method_23481(autoclient$prevSprint);
            autoclient$keysForced = false;
        }

        if (self.method_31481()) {
            return;
        }

        // Runs after the keys were restored; for example, speed 1.5 turns a field_6250 of 1.0 into
        // 1.5, while speed 1.0 skips the multiply.
        if (c.autoWalk.enabled && c.autoWalk.speed != 1.0f) {
            self.field_6250 *= c.autoWalk.speed;
        }

        // method_5728(true) is called only while method_5624() is false and field_6250 is
        // positive, so it is not re-applied once set, nor when field_6250 is zero or negative.
        if (c.autoSprint.enabled && !self.method_5624() && self.field_6250 > 0) {
            self.method_5728(true);
        }
    }
}
