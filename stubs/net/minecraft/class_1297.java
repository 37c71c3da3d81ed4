package net.minecraft;

/** Stand-in for the game's Entity: an id, a position, last tick's position, a height and its world. */
public class class_1297 {
    private static int nextId;

    private final int id = nextId++;
    private final class_1937 world;
    public double x;
    public double y;
    public double z;
    /** Last tick's position, which a frame lerps from. */
    public double field_6038;
    public double field_5971;
    public double field_5989;
    public float height = 1.8f;

    /** The entity joins the world at once. */
    public class_1297(class_1937 world) {
        this.world = world;
        world.entities.add(this);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_5628() {
        return id;
    }

    public class_1937 method_37908() {
        return world;
    }
}
