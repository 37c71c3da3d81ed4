/*
 * Checks the config the client loads at start-up. A fresh start writes the defaults to
 * healthdisplay.json and binds H; out-of-range values are corrected and saved back; unparseable
 * JSON is replaced by the defaults. Each test begins with no file, so whatever it reads back was
 * written by the code under test.
 */
package com.britetia.healthdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britetia.healthdisplay.config.DisplayMode;
import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The stand-in host starts the client, which loads the config and binds H. */
class HealthDisplayClientTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("healthdisplay.json");

    @BeforeEach
    void removeConfig() throws Exception {
        // Deleting the file first makes construction and load() start from nothing, rather than
        // from a file left by an earlier test.
        Files.deleteIfExists(FILE);
    }

    private static JsonObject stored() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void startingTheClientWritesDefaultsAndBindsH() throws Exception {
        // Constructing the client is enough to make it write the config file and register the
        // binding checked below.
        new class_310();

        JsonObject stored = stored();
        assertEquals(32, stored.get("renderDistance").getAsInt());
        assertEquals("HEARTS", stored.get("displayMode").getAsString());
        assertTrue(stored.get("enabled").getAsBoolean());
        class_304 binding = class_304.BOUND.get(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_H));
        assertEquals("key.healthdisplay.config", binding.name);
        assertEquals("category.healthdisplay", binding.category);
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws Exception {
        // Every value here except showMobs is out of range or invalid. 500 becomes 64, 0.1 becomes
        // 0.5, 5 becomes 20, colour 0 becomes white and a null mode becomes HEARTS; showMobs true
        // is valid and kept.
        Files.writeString(FILE, "{\"renderDistance\": 500, \"scale\": 0.1, \"changeDuration\": 5,"
                + " \"textColor\": 0, \"displayMode\": null, \"showMobs\": true}");
        HealthDisplayConfig.load();

        HealthDisplayConfig config = HealthDisplayConfig.get();
        assertEquals(64, config.renderDistance);
        assertEquals(0.5f, config.scale);
        assertEquals(20, config.changeDuration);
        assertEquals(0xFFFFFF, config.textColor);
        assertEquals(DisplayMode.HEARTS, config.displayMode);
        assertTrue(config.showMobs);
        // barColor was absent from the written file yet appears after loading, so saving writes
        // back the full config and not just the keys that were read.
        assertEquals(0xFF5555, stored().get("barColor").getAsInt(), "a missing key keeps its default");
        assertEquals(64, stored().get("renderDistance").getAsInt());
    }

    @Test
    void unreadableFileFallsBackToDefaults() throws Exception {
        // Truncated JSON rejects the whole file, so even the readable renderDistance of 40 is not
        // kept.
        Files.writeString(FILE, "{\"renderDistance\": 40, \"showMobs\": tru");
        HealthDisplayConfig.load();

        assertEquals(32, HealthDisplayConfig.get().renderDistance);
        // false here is the default, not the half-written true.
        assertEquals(false, HealthDisplayConfig.get().showMobs);
        assertEquals(32, stored().get("renderDistance").getAsInt());
    }
}
