package com.britetia.healthdisplay.duck;

/**
 * Duck interface attached to {@link net.minecraft.class_1309}, carrying
 * the health display state of a living entity.
 */
public interface LivingHealthState {
    void healthdisplay$set(float health, float maxHealth, float absorption,
                           boolean isSelf, boolean invisible, boolean isTargeted,
                           boolean recentlyChanged);

    float healthdisplay$getHealth();

    float healthdisplay$getMaxHealth();

    float healthdisplay$getAbsorption();

    boolean healthdisplay$isSelf();

    boolean healthdisplay$isInvisible();

    boolean healthdisplay$isTargeted();

    boolean healthdisplay$isRecentlyChanged();
}
