package net.minecraft;

/** Stand-in for the game's InputUtil: keys by type and code. */
public final class class_3675 {
    private class_3675() {
    }

    /** A key. */
    public record class_306(class_307 type, int code) {
    }

    /** A kind of key; KEYSYM keys are named by GLFW key codes. */
    public enum class_307 {
        field_1668;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }
}
