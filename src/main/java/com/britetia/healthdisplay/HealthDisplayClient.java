/*
 * Sets up the client side. It loads the saved configuration once at startup and registers a single
 * keybind on the H key. At the end of every client tick it opens a new ConfigScreen with a null
 * parent each time the keybind's method_1436 returns true.
 */
package com.britetia.healthdisplay;

import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.britetia.healthdisplay.gui.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side entrypoint: loads the configuration and registers the
 * configuration screen keybind (default: H).
 */
public class HealthDisplayClient implements ClientModInitializer {
    public static final String MOD_ID = "healthdisplay";

    private static class_304 configKey;

    @Override
    public void onInitializeClient() {
        HealthDisplayConfig.load();

        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key." + MOD_ID + ".config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category." + MOD_ID));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while rather than an if, so the check repeats within the same tick until
            // method_1436 returns false.
            while (configKey.method_1436()) {
                client.method_1507(new ConfigScreen(null));
            }
        });
    }
}
