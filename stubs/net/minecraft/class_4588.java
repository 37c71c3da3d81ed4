package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for the game's VertexConsumer: keeps every vertex it is given. */
public class class_4588 {
    /** A vertex: position after the matrix, colour as ARGB, uv and packed light. */
    public static final class Vertex {
        public Vector3f position;
        public int argb;
        public float u;
        public float v;
        public int light;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    /**
     * Nothing checks that a vertex got every element its format needs, unlike the game's
     * BufferBuilder, which throws when one is missing.
     */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return method_39415(alpha << 24 | red << 16 | green << 8 | blue);
    }

    public class_4588 method_39415(int argb) {
        last().argb = argb;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public class_4588 method_60803(int light) {
        last().light = light;
        return this;
    }

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }
}
