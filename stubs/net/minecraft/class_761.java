package net.minecraft;

/** Stand-in for the game's WorldRenderer: a frame renders each entity of the client's world. */
public class class_761 {
    private final class_310 client;
    private final class_898 field_4109;

    public class_761(class_310 client, class_898 dispatcher) {
        this.client = client;
        this.field_4109 = dispatcher;
    }

    /** One frame, {@code tickDelta} of the way from the last tick to the next. */
    public void render(class_4587 matrices, class_4597 vertexConsumers, float tickDelta) {
        class_243 camera = field_4109.camera;
        for (class_1297 entity : client.world.entities) {
            method_22977(entity, camera.field_1352, camera.field_1351, camera.field_1350, tickDelta,
                    matrices, vertexConsumers);
        }
    }

    private void method_22977(class_1297 entity, double cameraX, double cameraY, double cameraZ,
                              float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        double x = class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317());
        double y = class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318());
        double z = class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321());
        field_4109.method_62424(entity, x - cameraX, y - cameraY, z - cameraZ, tickDelta, matrices,
                vertexConsumers, field_4109.method_23839(entity, tickDelta));
    }
}
