package net.minecraft;

/** Stand-in for the game's RenderLayer: a name and, for textured layers, the texture. */
public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921("text", texture);
    }

    public static class_1921 method_49045() {
        return new class_1921("text_background", null);
    }
}
