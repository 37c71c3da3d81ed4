package com.britetia.healthdisplay;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

/**
 * Tracks the health of living entities between updates and remembers the game
 * tick at which each health value last changed.
 */
public final class HealthTracker {

    /**
     * lastChangeTick stays -1 until health first differs from the value noted on first sight.
     */
    private record Entry(float lastHealth, long lastChangeTick, long lastSeenTick) {
    }

    private static final Map<Integer, Entry> ENTRIES = new HashMap<>();
    private static long lastCleanupTick = -1;
    /** Weak, so a world left for the title screen is not kept alive. */
    private static WeakReference<class_1937> lastWorld = new WeakReference<>(null);

    private HealthTracker() {
    }

    /** Records the entity's current health and the tick it last changed. */
    public static void update(class_1309 entity) {
        int id = entity.method_5628();
        long now = entity.method_37908().method_8510();
        float health = entity.method_6032();

        // Another world numbers its entities and counts its time afresh: nothing noted before applies.
        if (entity.method_37908() != lastWorld.get()) {
            lastWorld = new WeakReference<>(entity.method_37908());
            ENTRIES.clear();
            lastCleanupTick = -1;
        }

        Entry prev = ENTRIES.get(id);
        if (prev == null) {
            // First time we see this entity: note its health but do not flag
            // it as a "change" until its health actually differs later.
            ENTRIES.put(id, new Entry(health, -1, now));
        } else if (Float.compare(prev.lastHealth(), health) != 0) {
            // Float.compare treats two NaNs as equal and -0.0 as different from 0.0, which decides
            // what counts as a change.
            ENTRIES.put(id, new Entry(health, now, now));
        } else {
            ENTRIES.put(id, new Entry(prev.lastHealth(), prev.lastChangeTick(), now));
        }

        // Periodically evict entities that have not been seen for a long time
        // so the map does not grow without bound in a busy world.
        if (lastCleanupTick == -1 || now - lastCleanupTick >= 200) {
            // Cleanup runs only from update, at most once per 200 ticks. For example, at now 5000
            // an entry last seen at 3700 (1300 ticks ago) is evicted.
            lastCleanupTick = now;
            ENTRIES.entrySet().removeIf(e -> now - e.getValue().lastSeenTick() > 1200);
        }
    }

    /**
     * The bound is inclusive: a change at 100 with duration 60 stays recent through now 160.
     * Entities that never changed, or were evicted, return false.
     */
    public static boolean changedRecently(int entityId, long now, int durationTicks) {
        Entry entry = ENTRIES.get(entityId);
        return entry != null && entry.lastChangeTick() >= 0
                && now - entry.lastChangeTick() <= durationTicks;
    }
}
