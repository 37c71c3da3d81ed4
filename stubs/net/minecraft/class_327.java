package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for the game's TextRenderer: every glyph is 6 wide, and each drawn string is kept. */
public class class_327 {
    /** A drawn string: where it starts, its colour and its background, both ARGB. */
    public record Drawn(String text, float x, float y, int color, int background) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int background, int light) {
        drawn.add(new Drawn(text, x, y, color, background));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33993
    }
}
