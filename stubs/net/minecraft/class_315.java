package net.minecraft;

/** Stand-in for the game's GameOptions. */
public class class_315 {
    /** The text background opacity; as in the game by default, the caller's own choice. */
    public float method_19343(float fallback) {
        return fallback;
    }
}
