/*
 * Keeps one shared settings instance, read from and written to a pretty-printed JSON file named
 * after MOD_ID in the loader's config directory. load starts from defaults and takes the parsed
 * file instead when it parses to something non-null. It then clamps and repairs the values and
 * writes them straight back. get loads lazily on first use. ConfigScreen edits the public fields
 * directly and calls save or reset.
 */
package com.britetia.healthdisplay.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.britetia.healthdisplay.HealthDisplayClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod configuration, persisted to config/healthdisplay.json using Gson.
 */
public class HealthDisplayConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(HealthDisplayClient.MOD_ID);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve(HealthDisplayClient.MOD_ID + ".json");

    public static final int MIN_RENDER_DISTANCE = 8;
    public static final int MAX_RENDER_DISTANCE = 64;
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 3.0f;

    private static HealthDisplayConfig instance;

    public boolean enabled = true;
    public int renderDistance = 32;
    public DisplayMode displayMode = DisplayMode.HEARTS;
    public boolean showAbsorption = true;
    public boolean showSelf = false;
    public boolean showMobs = false;
    public boolean onlyTargeted = false;
    public boolean onlyWhenChanged = false;
    /** How long (in ticks) a health change counts as recent. */
    public int changeDuration = 60;
    public float scale = 1.0f;
    public boolean onlyWhenDamaged = false;
    /** Label text color, as an RGB value. */
    public int textColor = 0xFFFFFF;
    /** Bar color, as an RGB value. */
    public int barColor = 0xFF5555;

    public static HealthDisplayConfig get() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    public static void load() {
        instance = new HealthDisplayConfig();
        if (Files.exists(FILE)) {
            try {
                // Keys missing from the file keep their field-initialiser defaults, but an
                // explicit JSON null can leave displayMode null, which validate repairs.
                HealthDisplayConfig loaded = GSON.fromJson(Files.readString(FILE), HealthDisplayConfig.class);
                // An empty file parses to null, so the defaults built above are kept.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (Exception e) {
                // Malformed or unreadable files fall back to defaults, and the save below then
                // overwrites the bad file with them.
                LOGGER.warn("Could not read config file {}, using defaults.", FILE, e);
                instance = new HealthDisplayConfig();
            }
        }
        // Example: renderDistance 100 becomes 64, scale 0.2 becomes 0.5, changeDuration 5 becomes
        // 20.
        instance.validate();
        save();
    }

    public static void save() {
        try {
            // Goes through get(), so a save before any load triggers one first; inside load,
            // instance is already set, so this does not recurse.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException e) {
            LOGGER.warn("Could not save config file {}.", FILE, e);
        }
    }

    public static void reset() {
        instance = new HealthDisplayConfig();
        save();
    }

    /** Clamps numeric fields and fills in anything Gson left null. */
    private void validate() {
        if (displayMode == null) {
            displayMode = DisplayMode.HEARTS;
        }
        renderDistance = Math.min(MAX_RENDER_DISTANCE, Math.max(MIN_RENDER_DISTANCE, renderDistance));
        scale = Math.min(MAX_SCALE, Math.max(MIN_SCALE, scale));
        // A colour of 0 is treated as unset, so black cannot be kept as a setting.
        if (textColor == 0) {
            textColor = 0xFFFFFF;
        }
        if (barColor == 0) {
            barColor = 0xFF5555;
        }
        // Range 20–200 ticks matches the screen's slider of 1–10 seconds at 20 ticks each.
        changeDuration = Math.min(200, Math.max(20, changeDuration));
    }
}
