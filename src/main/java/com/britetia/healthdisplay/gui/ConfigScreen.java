/*
 * Builds the settings screen. method_25426 lays out thirteen option widgets in a two-column grid,
 * each with a callback that writes straight into the shared HealthDisplayConfig instance, then
 * adds reset and done buttons along the bottom. Each widget's position comes from widgetIndex:
 * currentX and currentY read it while the widget is constructed, and addOption advances it
 * afterwards, so widgets must be built and added one after another. Sliders map a 0–1 slider value
 * onto the config's ranges, and colour buttons cycle only through COLORS.
 */
package com.britetia.healthdisplay.gui;

import com.britetia.healthdisplay.config.DisplayMode;
import com.britetia.healthdisplay.config.HealthDisplayConfig;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * The in-game configuration screen, opened either with the keybind or
 * from Mod Menu. All changes are applied to {@link HealthDisplayConfig}
 * immediately and persisted when the screen is closed.
 */
public class ConfigScreen extends class_437 {
    /**
     * Cycle order for both colour buttons; normalizeColor falls back to the first entry, and
     * colorName needs a case for each entry.
     */
    private static final List<Integer> COLORS = List.of(
            0xFFFFFF, // white
            0xFF5555, // red
            0x55FF55, // green
            0xFFFF55, // yellow
            0x55FFFF, // aqua
            0xFF55FF, // magenta
            0xFFAA00  // orange
    );

    /**
     * Null when opened by the keybind; method_25419 passes it to method_1507 as is.
     */
    private final class_437 parent;
    /**
     * Slot counter for the two-column grid; currentX and currentY read it before addOption
     * advances it.
     */
    private int widgetIndex = 0;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.healthdisplay.config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Reset so that, if method_25426 runs again on this object, the grid starts again from the
        // top-left slot.
        this.widgetIndex = 0;
        // Every callback below captures this instance; after reset() replaces it, the screen is
        // reopened to pick up the new one.
        HealthDisplayConfig config = HealthDisplayConfig.get();

        addOption(class_5676.method_32613(config.enabled)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.enabled"),
                        (button, value) -> config.enabled = value));

        // Label keys come from the lowercased enum name, e.g. BAR gives
        // option.healthdisplay.mode.bar; Locale.ROOT keeps the lowercasing the same in every
        // locale.
        addOption(class_5676.<DisplayMode>method_32606(mode ->
                        class_2561.method_43471("option.healthdisplay.mode." + mode.name().toLowerCase(Locale.ROOT)))
                .method_32624(DisplayMode.values())
                .method_32619(config.displayMode)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.mode"),
                        (button, value) -> config.displayMode = value));

        // Starting value is the distance's fraction of its range; the double cast avoids integer
        // division, so 32 gives 24/56 ≈ 0.43 rather than 0.
        addOption(new class_357(currentX(), currentY(), 150, 20,
                class_2561.method_43469("option.healthdisplay.distance", config.renderDistance),
                (config.renderDistance - HealthDisplayConfig.MIN_RENDER_DISTANCE)
                        / (double) (HealthDisplayConfig.MAX_RENDER_DISTANCE - HealthDisplayConfig.MIN_RENDER_DISTANCE)) {
            @Override
            protected void method_25346() {
                // Reads config, not the slider value, so the label shows the new number only once
                // method_25344 has stored it.
                method_25355(class_2561.method_43469("option.healthdisplay.distance", config.renderDistance));
            }

            @Override
            protected void method_25344() {
                // Inverse of the starting mapping, rounded to whole blocks: 0.4286 gives 8 +
                // round(24.0) = 32, 0 gives 8 and 1 gives 64.
                config.renderDistance = HealthDisplayConfig.MIN_RENDER_DISTANCE
                        + (int) Math.round(field_22753 * (HealthDisplayConfig.MAX_RENDER_DISTANCE - HealthDisplayConfig.MIN_RENDER_DISTANCE));
            }
        });

        // Scale 1.0 starts the slider at (1.0 - 0.5) / 2.5 = 0.2.
        addOption(new class_357(currentX(), currentY(), 150, 20,
                class_2561.method_43469("option.healthdisplay.scale", String.format(Locale.ROOT, "%.2f", config.scale)),
                (config.scale - HealthDisplayConfig.MIN_SCALE)
                        / (HealthDisplayConfig.MAX_SCALE - HealthDisplayConfig.MIN_SCALE)) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43469("option.healthdisplay.scale",
                        String.format(Locale.ROOT, "%.2f", config.scale)));
            }

            @Override
            protected void method_25344() {
                // Not rounded, so any value from 0.5 to 3.0 is possible; slider 0.3 gives 0.5 +
                // 0.75 = 1.25, shown as "1.25".
                config.scale = (float) (HealthDisplayConfig.MIN_SCALE
                        + field_22753 * (HealthDisplayConfig.MAX_SCALE - HealthDisplayConfig.MIN_SCALE));
            }
        });

        addOption(class_5676.method_32613(config.showAbsorption)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.absorption"),
                        (button, value) -> config.showAbsorption = value));

        addOption(class_5676.method_32613(config.showSelf)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.self"),
                        (button, value) -> config.showSelf = value));

        addOption(class_5676.method_32613(config.showMobs)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.mobs"),
                        (button, value) -> config.showMobs = value));

        addOption(class_5676.method_32613(config.onlyWhenDamaged)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.only_damaged"),
                        (button, value) -> config.onlyWhenDamaged = value));

        addOption(class_5676.method_32613(config.onlyTargeted)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.only_targeted"),
                        (button, value) -> config.onlyTargeted = value));

        addOption(class_5676.method_32613(config.onlyWhenChanged)
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.only_changed"),
                        (button, value) -> config.onlyWhenChanged = value));

        // Slider covers whole seconds 1–10 in nine steps; 60 ticks shows 3 seconds and starts at
        // (3 - 1) / 9 ≈ 0.22. Integer division truncates, so 50 ticks shows as 2.
        addOption(new class_357(currentX(), currentY(), 150, 20,
                class_2561.method_43469("option.healthdisplay.change_duration", config.changeDuration / 20),
                (config.changeDuration / 20 - 1) / 9.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43469("option.healthdisplay.change_duration", config.changeDuration / 20));
            }

            @Override
            protected void method_25344() {
                // 0.22 gives 1 + round(1.98) = 3 seconds, stored as 60 ticks; results stay within
                // the 20–200 range validate clamps to.
                int seconds = 1 + (int) Math.round(field_22753 * 9);
                config.changeDuration = seconds * 20;
            }
        });

        // A stored colour outside COLORS is shown as the first entry, but config.textColor only
        // changes when the button's callback fires.
        addOption(class_5676.<Integer>method_32606(color ->
                        class_2561.method_43471("color.healthdisplay." + colorName(color)))
                .method_32620(COLORS)
                .method_32619(normalizeColor(config.textColor))
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.text_color"),
                        (button, value) -> config.textColor = value));

        addOption(class_5676.<Integer>method_32606(color ->
                        class_2561.method_43471("color.healthdisplay." + colorName(color)))
                .method_32620(COLORS)
                .method_32619(normalizeColor(config.barColor))
                .method_32617(currentX(), currentY(), 150, 20,
                        class_2561.method_43471("option.healthdisplay.bar_color"),
                        (button, value) -> config.barColor = value));

        // Two-column layout across all options; reset + done go at the bottom.
        method_37063(class_4185.method_46430(class_2561.method_43471("option.healthdisplay.reset"), button -> {
            // Reopening a new ConfigScreen rebuilds every widget from the new instance, since this
            // screen's callbacks still hold the old one.
            HealthDisplayConfig.reset();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ConfigScreen(this.parent));
            }
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 98, 20).method_46431());

        // Both bottom buttons are 98 wide, with a 4-pixel gap centred on the screen, 27 pixels
        // above its bottom edge.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 - 27, 98, 20).method_46431());
    }

    /**
     * Incrementing after adding means currentX and currentY, already evaluated as arguments,
     * described this widget's slot and not the next one's.
     */
    private void addOption(class_339 widget) {
        method_37063(widget);
        widgetIndex++;
    }

    private int currentX() {
        // Even slots go in the left column, 155 left of centre; odd slots go in the right, 5 right
        // of centre. With 150-wide widgets that leaves a 10-pixel gutter.
        return widgetIndex % 2 == 0 ? this.field_22789 / 2 - 155 : this.field_22789 / 2 + 5;
    }

    private int currentY() {
        // Rows are 24 pixels apart (20-high widgets plus 4); slot 5 is in row 2 at y = 40 + 48 =
        // 88.
        return 40 + (widgetIndex / 2) * 24;
    }

    private static int normalizeColor(int color) {
        return COLORS.contains(color) ? color : COLORS.get(0);
    }

    private static String colorName(int color) {
        // Gives the translation-key suffix; "custom" only comes back for values outside COLORS,
        // which the colour buttons never offer.
        return switch (color) {
            case 0xFFFFFF -> "white";
            case 0xFF5555 -> "red";
            case 0x55FF55 -> "green";
            case 0xFFFF55 -> "yellow";
            case 0x55FFFF -> "aqua";
            case 0xFF55FF -> "magenta";
            case 0xFFAA00 -> "orange";
            default -> "custom";
        };
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Title centred at y 15, above the first option row at y 40.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Persists the edits that the widget callbacks made only in memory.
        HealthDisplayConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
