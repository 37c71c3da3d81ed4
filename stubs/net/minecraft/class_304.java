package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's KeyBinding: counts its key's presses and hands them out one at a time. */
public class class_304 {
    /** The registered bindings by their key. */
    public static final Map<class_3675.class_306, class_304> BOUND = new HashMap<>();

    public final String name;
    public final String category;
    public final class_3675.class_306 key;
    private int timesPressed;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.category = category;
        this.key = type.method_1447(code);
    }

    /** A press of {@code key}, as the keyboard reports it. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = BOUND.get(key);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
