/*
 * Exercises the config screen through the client. It opens the screen from an H press or from Mod
 * Menu, reads each option's label, clicks options at a fraction of their width, and checks both
 * the live config and the saved JSON. The client is built once per class, so each test first
 * resets the config and clears the screen, since both are shared. Options are addressed by their
 * index among the screen's children, in the order the first test lists their labels.
 */
package com.britetia.healthdisplay.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britetia.healthdisplay.config.DisplayMode;
import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The config screen from the H key and from Mod Menu, its options, Done and Reset. */
class ConfigScreenTest {
    /**
     * Shared by all tests, since constructing it starts the client together with the mod.
     */
    private static class_310 client;

    @BeforeAll
    static void start() {
        client = new class_310();
    }

    @BeforeEach
    void defaults() {
        // Without this, a test would see options that an earlier test changed.
        HealthDisplayConfig.reset();
        // Starting with no screen lets each test check what opens one.
        client.method_1507(null);
    }

    private static String label(int option) {
        return client.currentScreen.children.get(option).method_25369().getString();
    }

    /** Clicks the option at {@code fraction} of its width. */
    private static void click(int option, double fraction) {
        class_339 widget = client.currentScreen.children.get(option);
        // y + 1 keeps the click inside the widget vertically. The x fraction matters for sliders:
        // 0 gives the minimum and 0.999 the maximum, as the render distance checks show.
        client.currentScreen.method_25402(widget.x + fraction * widget.width, widget.y + 1, 0);
    }

    private static JsonObject stored() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("healthdisplay.json");
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void eachPressOfHOpensTheScreenAtTheNextTick() {
        // A tick with no key press must leave the screen closed, so only H opens it.
        client.method_1574();
        assertNull(client.currentScreen);
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_H));
        client.method_1574();

        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0f);
        // Widgets are drawn first and the title last, so the title ends the list.
        assertEquals(List.of("Enabled: ON", "Display Mode: Hearts", "Render Distance: 32 blocks", "Scale: 1.00",
                "Show Absorption: ON", "Show Self: OFF", "Show Mobs: OFF", "Only When Damaged: OFF",
                "Only Targeted: OFF", "Only When Changed: OFF", "Show For: 3 s", "Text Color: White",
                "Bar Color: Red", "Reset", "Done", "Health Display Settings"), context.drawn);
    }

    @Test
    void modMenuOpensTheScreenOverItsParentAndDoneSavesAndHandsItBack() throws Exception {
        class_437 parent = new class_437(class_2561.method_43471("title")) {
        };
        ModMenuApi.openConfigScreen(parent);
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        // Index 6 is Show Mobs; a single click flips it from OFF to ON.
        click(6, 0.5);
        assertEquals("Show Mobs: ON", label(6));

        // Index 14 is Done: it saves the config and restores the parent given to the factory.
        click(14, 0.5);
        assertSame(parent, client.currentScreen);
        assertTrue(stored().get("showMobs").getAsBoolean());
    }

    @Test
    void optionsChangeTheConfigAtOnce() {
        HealthDisplayConfig config = HealthDisplayConfig.get();
        // 0x123456 is not among the button's colours. The label falls back to White, but the value
        // itself stays until the button is cycled.
        config.textColor = 0x123456;
        client.method_1507(new ConfigScreen(null));

        // Each click advances the mode by one step: HEARTS to BAR to NUMBER and back to HEARTS.
        for (DisplayMode mode : List.of(DisplayMode.BAR, DisplayMode.NUMBER, DisplayMode.HEARTS)) {
            click(1, 0.5);
            assertEquals(mode, config.displayMode);
        }
        // A click at the left edge gives the slider's minimum of 8; near the right edge it gives
        // the maximum of 64.
        click(2, 0);
        assertEquals(8, config.renderDistance);
        click(2, 0.999);
        assertEquals(64, config.renderDistance);
        assertEquals("Render Distance: 64 blocks", label(2));
        // A click in the middle of the duration slider gives 120 ticks, labelled 6 s, which means
        // 20 ticks per second.
        click(10, 0.5);
        assertEquals(120, config.changeDuration);
        assertEquals("Show For: 6 s", label(10));

        assertEquals("Text Color: White", label(11));
        assertEquals(0x123456, config.textColor, "kept until the button is cycled");
        // Cycling from the unlisted colour lands on Red, 0xFF5555.
        click(11, 0.5);
        assertEquals(0xFF5555, config.textColor);
        assertEquals("Text Color: Red", label(11));
    }

    @Test
    void resetWritesDefaultsAndReopensTheScreenWithThem() throws Exception {
        HealthDisplayConfig.get().renderDistance = 50;
        // Saving first puts 50 in the file, so the test can see Reset overwrite it.
        HealthDisplayConfig.save();
        client.method_1507(new ConfigScreen(null));
        class_437 before = client.currentScreen;

        // Index 13 is Reset. It writes the defaults and opens a new ConfigScreen, so the widgets
        // are rebuilt from the reset values.
        click(13, 0.5);
        assertEquals(32, stored().get("renderDistance").getAsInt());
        assertNotSame(before, client.currentScreen);
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        assertEquals("Render Distance: 32 blocks", label(2));
    }
}
