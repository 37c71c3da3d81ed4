package net.minecraft;

/** Stand-in for the game's MathHelper. */
public final class class_3532 {
    private class_3532() {
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
