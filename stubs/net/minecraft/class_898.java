package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's EntityRenderDispatcher: the camera, and a renderer for each kind of entity. */
public class class_898 {
    /** Where the camera is and how it is turned; the host moves it. */
    public class_243 camera = new class_243(0, 0, 0);
    public final Quaternionf rotation = new Quaternionf();
    private final class_897 entityRenderer = new class_897(this, new class_10017());
    private final class_897 livingRenderer = new class_922(this, new class_10042());
    private final class_897 playerRenderer = new class_922(this, new class_10055());

    public class_897 method_3953(class_1297 entity) {
        if (entity instanceof class_1657) {
            return playerRenderer;
        }
        return entity instanceof class_1309 ? livingRenderer : entityRenderer;
    }

    /** The stand-in draws no models: rendering an entity only updates its renderer's state. */
    public void method_62424(class_1297 entity, double x, double y, double z, float tickDelta,
                             class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3953(entity).method_62425(entity, tickDelta);
    }

    public Quaternionf method_24197() {
        return rotation;
    }

    /** Full sky and block light: the stand-in world has no darkness. */
    public int method_23839(class_1297 entity, float tickDelta) {
        return 0xF000F0;
    }

    public double method_23168(class_1297 entity) {
        double dx = entity.x - camera.field_1352;
        double dy = entity.y - camera.field_1351;
        double dz = entity.z - camera.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}
