/*
 * Runs at the end of vanilla's render-state update for each living entity. It gathers health,
 * absorption and client-relative flags, then stores them in the render state through
 * LivingHealthState. HealthRenderer can then filter and draw from the state alone.
 */
package com.britetia.healthdisplay.mixin;

import com.britetia.healthdisplay.HealthTracker;
import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.britetia.healthdisplay.duck.LivingHealthState;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures health and other per-entity state into the {@link class_10042} render state
 * after vanilla finishes updating it.
 */
@Mixin(class_922.class)
public class LivingEntityRendererMixin {

    /**
     * TAIL injection lets vanilla finish filling the state before these extra fields are written.
     */
    @Inject(
        method = "updateRenderState(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;F)V",
        at = @At("TAIL")
    )
    private void healthdisplay$captureHealth(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        HealthDisplayConfig config = HealthDisplayConfig.get();

        final boolean self = entity == client.field_1724;
        // The null check keeps method_5756 from being called without a viewer; with no field_1724,
        // invisible stays false.
        final boolean invisible = client.field_1724 != null && entity.method_5756(client.field_1724);
        // An entity counts as targeted only when it is the same object as a non-null field_1692.
        final boolean targeted = client.field_1692 != null && entity == client.field_1692;
        // Defaults to true so that, with change tracking off, this flag never hides the entity.
        boolean recentlyChanged = true;

        // The tracker is updated and queried only when the option is on, and update always runs
        // before the query.
        if (config.onlyWhenChanged) {
            HealthTracker.update(entity);
            recentlyChanged = HealthTracker.changedRecently(
                entity.method_5628(),
                entity.method_37908().method_8510(),
                config.changeDuration);
        }

        ((LivingHealthState) state).healthdisplay$set(
            entity.method_6032(),
            entity.method_6063(),
            entity.method_6067(),
            self, invisible, targeted, recentlyChanged);
    }
}
