/*
 * Adds a health display to entity rendering by hooking the end of class_761's renderEntity. Only
 * entities that are class_1309 instances get the display. For those, the callback works out the
 * entity's offset from the camera and a light value, and it takes the render state that the
 * entity's own renderer builds. It passes these with the shared matrices and vertex consumers to
 * HealthRenderer.render.
 */
package com.britetia.healthdisplay.mixin;

import com.britetia.healthdisplay.render.HealthRenderer;

import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class WorldRendererMixin {

    /**
     * Shadowed from class_761, this field supplies the light value, the per-entity renderer and
     * the last argument to HealthRenderer.render.
     */
    @Shadow @Final private class_898 field_4109;

    /**
     * Injecting at RETURN makes the health display draw after the entity itself, reusing that
     * call's matrices and vertex consumers.
     */
    @Inject(
        method = "renderEntity(Lnet/minecraft/entity/Entity;DDDFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;)V",
        at = @At("RETURN")
    )
    private void healthdisplay$renderEntity(
        class_1297 entity,
        double cameraX,
        double cameraY,
        double cameraZ,
        float tickDelta,
        class_4587 matrices,
        class_4597 vertexConsumers,
        CallbackInfo ci
    ) {
        // For any other entity the callback returns before it touches the matrix stack.
        if (!(entity instanceof class_1309)) {
            return;
        }

        // Each axis combines the stored and current coordinates using tickDelta, then subtracts
        // the camera position, so the translation below is camera-relative.
        double x = class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317()) - cameraX;
        double y = class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318()) - cameraY;
        double z = class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321()) - cameraZ;
        // The light value is computed once here and passed unchanged to the health renderer.
        int light = this.field_4109.method_23839(entity, tickDelta);

        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // render reads the state that the entity's renderer filled for this frame.
        HealthRenderer.render((class_10042) this.field_4109.method_3953(entity).method_62425(entity, tickDelta),
            matrices, vertexConsumers, light, this.field_4109);
        matrices.method_22909();
    }
}
