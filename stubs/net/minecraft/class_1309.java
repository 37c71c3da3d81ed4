package net.minecraft;

/** Stand-in for the game's LivingEntity: health, max health, absorption and invisibility. */
public class class_1309 extends class_1297 {
    public float health = 20f;
    public float maxHealth = 20f;
    public float absorption;
    public boolean invisible;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    /** Whether {@code player} cannot see this entity. */
    public boolean method_5756(class_1657 player) {
        return invisible;
    }
}
