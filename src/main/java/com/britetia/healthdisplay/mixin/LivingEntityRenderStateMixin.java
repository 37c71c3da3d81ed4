/*
 * Adds seven per-entity fields to the vanilla living-entity render state, exposed through
 * LivingHealthState. LivingEntityRendererMixin fills all of them with one healthdisplay$set call
 * at the end of each render-state update. HealthRenderer then reads them back through the getters
 * when it decides whether and how to draw. Until the first set call, the floats read 0 and the
 * booleans read false.
 */
package com.britetia.healthdisplay.mixin;

import com.britetia.healthdisplay.duck.LivingHealthState;

import net.minecraft.class_10042;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Implements {@link LivingHealthState} onto vanilla {@link class_10042}. */
@Mixin(class_10042.class)
public class LivingEntityRenderStateMixin implements LivingHealthState {
    /**
     * Raw health as captured; HealthRenderer clamps it into 0..maxHealth, so no range is enforced
     * here.
     */
    @Unique
    private float healthdisplay$health;
    /**
     * Stored unclamped; the renderer raises it to at least 1 before dividing by it.
     */
    @Unique
    private float healthdisplay$maxHealth;
    /**
     * May be any value here; the renderer floors it at 0 and ignores it when showAbsorption is
     * off.
     */
    @Unique
    private float healthdisplay$absorption;
    @Unique
    private boolean healthdisplay$self;
    @Unique
    private boolean healthdisplay$invisible;
    @Unique
    private boolean healthdisplay$targeted;
    /**
     * Holds true whenever onlyWhenChanged was off at capture time.
     */
    @Unique
    private boolean healthdisplay$recentlyChanged;

    @Override
    public void healthdisplay$set(float health, float maxHealth, float absorption, boolean self, boolean invisible,
                                  boolean targeted, boolean recentlyChanged) {
        // Every field is overwritten on each call, so no value carries over from a previous
        // update.
        this.healthdisplay$health = health;
        this.healthdisplay$maxHealth = maxHealth;
        this.healthdisplay$absorption = absorption;
        this.healthdisplay$self = self;
        this.healthdisplay$invisible = invisible;
        this.healthdisplay$targeted = targeted;
        this.healthdisplay$recentlyChanged = recentlyChanged;
    }

    @Override
    public float healthdisplay$getHealth() {
        return healthdisplay$health;
    }

    @Override
    public float healthdisplay$getMaxHealth() {
        return healthdisplay$maxHealth;
    }

    @Override
    public float healthdisplay$getAbsorption() {
        return healthdisplay$absorption;
    }

    @Override
    public boolean healthdisplay$isSelf() {
        return healthdisplay$self;
    }

    @Override
    public boolean healthdisplay$isInvisible() {
        return healthdisplay$invisible;
    }

    @Override
    public boolean healthdisplay$isTargeted() {
        return healthdisplay$targeted;
    }

    @Override
    public boolean healthdisplay$isRecentlyChanged() {
        return healthdisplay$recentlyChanged;
    }
}
