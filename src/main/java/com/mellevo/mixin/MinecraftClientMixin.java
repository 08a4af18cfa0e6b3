/*
 * Holds field_1886 down for the length of class_310's method_1574 while auto mine is on. The HEAD
 * hook saves the key's real state and forces it, and the TAIL hook restores the saved state at the
 * end of the same call.
 */
package com.mellevo.mixin;

import com.mellevo.AutoClientMod;

import net.minecraft.class_239;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftClientMixin {
    private boolean autoclient$wasAttackPressed;
    private boolean autoclient$attackForced;

    @Inject(method = "method_1574()V", at = @At("HEAD"))
    private void autoclient$forceAttackKey(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        if (!AutoClientMod.CONFIG.autoMine.enabled) return;
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1755 != null) return;

        // Forces the key only when field_1765's method_17783() equals field_1332; otherwise
        // attackForced stays false and the TAIL hook does nothing. The earlier returns require
        // field_1724 and field_1687 to be set and field_1755 to be null.
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1332) {
            autoclient$wasAttackPressed = client.field_1690.field_1886.method_1434();
            autoclient$attackForced = true;
            client.field_1690.field_1886.method_23481(true);
        }
    }

    @Inject(method = "method_1574()V", at = @At("TAIL"))
    private void autoclient$restoreAttackKey(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        // attackForced makes the restore run once per forced tick, even when auto mine was turned off
        // during it. It is cleared before the key is reset.
        if (!autoclient$attackForced) return;
        autoclient$attackForced = false;

        // Puts back the state read at HEAD, so a key already held before the call stays held.
        client.field_1690.field_1886.method_23481(autoclient$wasAttackPressed);
    }
}
