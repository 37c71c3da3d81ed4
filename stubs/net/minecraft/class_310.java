package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for the game's MinecraftClient. Members only the host uses have readable names.
 */
public class class_310 {
    private static class_310 instance;

    /** The player, once one is in the world. */
    public class_746 field_1724;
    /** The entity under the crosshair, or null. */
    public class_1297 field_1692;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_1937 world = new class_1937();
    public final class_898 entityRenderDispatcher = new class_898();
    public final class_761 worldRenderer = new class_761(this, entityRenderDispatcher);
    public class_437 currentScreen;
    /** The scaled window size that screens lay out in. */
    public final int width = 640;
    public final int height = 360;
    private final class_8658 guiAtlas = new class_8658();

    /** Starts the client as the game does: every mod's {@code client} entrypoint runs once. */
    public class_310() {
        instance = this;
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_8658 method_52699() {
        return guiAtlas;
    }

    /** Shows {@code screen}, or the world when it is null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    /** One game tick: the world's time advances, entities move on, then the end-tick listeners run. */
    public void method_1574() {
        world.time++;
        for (class_1297 entity : world.entities) {
            entity.field_6038 = entity.x;
            entity.field_5971 = entity.y;
            entity.field_5989 = entity.z;
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(this);
        }
    }
}
