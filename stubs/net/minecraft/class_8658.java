package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's GUI atlas manager: every GUI sprite lies in one atlas. */
public class class_8658 {
    public static final class_2960 ATLAS = class_2960.method_60656("textures/atlas/gui.png");
    private static final int CELLS = 16;

    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    /** Each sprite id gets the next free cell of a 16 by 16 grid. */
    public class_1058 method_18667(class_2960 id) {
        return sprites.computeIfAbsent(id, key -> {
            int cell = sprites.size();
            float u = (cell % CELLS) / (float) CELLS;
            float v = (cell / CELLS) / (float) CELLS;
            return new class_1058(ATLAS, u, u + 1f / CELLS, v, v + 1f / CELLS);
        });
    }
}
