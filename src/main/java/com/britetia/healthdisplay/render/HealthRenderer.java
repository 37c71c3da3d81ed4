package com.britetia.healthdisplay.render;

import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.britetia.healthdisplay.duck.LivingHealthState;

import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.joml.Matrix4f;

/**
 * Renders the health display above an entity (modes: hearts, bar, number).
 */
public final class HealthRenderer {

    private static final int HEARTS_PER_ROW = 10;

    private HealthRenderer() {}

    public static void render(class_10042 state, class_4587 matrices,
                               class_4597 vertexConsumers, int light,
                               class_898 dispatcher) {
        HealthDisplayConfig config = HealthDisplayConfig.get();
        if (!config.enabled) return;

        LivingHealthState healthState = (LivingHealthState) state;
        // Any state that is not a class_10055 counts as a mob for showMobs.
        boolean isPlayer = state instanceof class_10055;

        // Per-category toggles.
        if (healthState.healthdisplay$isSelf() && !config.showSelf) return;
        // Players are only filtered by the self check above, never by showMobs.
        if (!isPlayer && !config.showMobs) return;

        // Don't show for entities invisible to the player.
        if (healthState.healthdisplay$isInvisible()) return;

        // Targeted-only filter.
        if (config.onlyTargeted && !healthState.healthdisplay$isTargeted()) return;
        // Recently-changed filter.
        if (config.onlyWhenChanged && !healthState.healthdisplay$isRecentlyChanged()) return;

        // Distance cull.
        double maxDistSq = (double) config.renderDistance * config.renderDistance;
        // field_53332 is compared against a squared limit. For example, renderDistance 32 gives
        // 1024.
        if (state.field_53332 > maxDistSq) return;

        // The floor of 1 keeps health / maxHealth in renderBar finite. Health is then clamped into
        // [0, maxHealth].
        float maxHealth = Math.max(healthState.healthdisplay$getMaxHealth(), 1f);
        float health = class_3532.method_15363(healthState.healthdisplay$getHealth(), 0f, maxHealth);
        float absorption = config.showAbsorption ? Math.max(healthState.healthdisplay$getAbsorption(), 0f) : 0f;

        // Only-when-damaged: hide if at full health and no absorption.
        if (config.onlyWhenDamaged && health >= maxHealth && absorption <= 0f) return;

        class_243 labelPos = state.field_53338;
        // Without field_53338, the label sits at height field_53330 above the entity origin.
        if (labelPos == null) labelPos = new class_243(0, state.field_53330, 0);

        // Fully lit, independent of the world lighting at the entity.
        light = 0xF000F0;

        // Must stay paired with the pop after the switch. The early returns above all happen
        // before this push.
        matrices.method_22903();
        matrices.method_22904(labelPos.field_1352, labelPos.field_1351 + 0.5, labelPos.field_1350);
        matrices.method_22907(dispatcher.method_24197());
        float scale = 0.025f * config.scale;
        // The negative Y scale flips the axis, so negative y offsets such as -12 are drawn above
        // the label point. At scale 1, one unit is 0.025 blocks, so the 40-unit bar is one block
        // wide.
        matrices.method_22905(scale, -scale, scale);

        // Render the selected mode.
        switch (config.displayMode) {
            case HEARTS -> renderHearts(matrices, vertexConsumers, light, health, maxHealth, absorption);
            case BAR -> renderBar(matrices, vertexConsumers, light, health, maxHealth, config.barColor);
            case NUMBER -> renderNumber(matrices, vertexConsumers, light, health, maxHealth, absorption, config.textColor);
        }

        matrices.method_22909();
    }

    /**
     * Renders the heart rows using the vanilla GUI heart sprites.
     *
     * <p>Each slot gets a container background; health slots show full or half hearts, and the
     * absorption slots after them show absorbing full or half hearts. Hearts wrap to additional
     * rows after 10 (rows stack upward).</p>
     */
    private static void renderHearts(class_4587 matrices, class_4597 vc, int light,
                                      float health, float maxHealth, float absorption) {
        class_310 mc = class_310.method_1551();

        class_1058 container  = sprite(mc, "hud/heart/container");
        class_1058 full       = sprite(mc, "hud/heart/full");
        class_1058 half       = sprite(mc, "hud/heart/half");
        class_1058 absFull    = sprite(mc, "hud/heart/absorbing_full");
        class_1058 absHalf    = sprite(mc, "hud/heart/absorbing_half");

        // Heart icons: 2 points = 1 heart icon.
        int healthHearts  = class_3532.method_15386(maxHealth / 2f);
        int absorbHearts  = class_3532.method_15386(absorption / 2f);
        int totalHearts   = healthHearts + absorbHearts;

        // Filled half-hearts (current values).
        int healthPoints  = class_3532.method_15386(health);
        int absorbPoints  = class_3532.method_15386(absorption);

        final float size = 9f;
        // One buffer, bound to the container sprite's atlas, is used for every heart sprite. All
        // five sprites must share that atlas.
        class_4588 buffer = vc.getBuffer(class_1921.method_23028(container.method_45852()));

        // Up to HEARTS_PER_ROW hearts per row; rows are 9 px apart.
        for (int i = 0; i < totalHearts; i++) {
            int row = i / HEARTS_PER_ROW;
            int col = i % HEARTS_PER_ROW;

            // Position: each row's hearts are centered above the entity.
            int heartsInRow = Math.min(totalHearts - row * HEARTS_PER_ROW, HEARTS_PER_ROW);
            // For example, a full row of 10 is 81 units wide and starts at x = -40.5. A row of 3
            // is 25 wide.
            float rowWidth = heartsInRow * 8f + 1f; // 8px spacing per heart, last is 9 wide
            float x = -rowWidth / 2f + col * 8f;
            float y = -12f - row * size;

            // Container background (always).
            drawSprite(buffer, matrices, container, x, y, size, size, 0f, light);

            // Filled icon: full or half depending on the points left for this slot.
            if (i >= healthHearts) {
                // Inside the absorption block of slots.
                int absStart = i - healthHearts;
                // Counts half-points past this absorption slot's start. For example, absorbPoints
                // 5 at the third slot gives 5 - 4 = 1, so a half heart.
                int remaining = absorbPoints - absStart * 2;
                if (remaining >= 2) {
                    drawSprite(buffer, matrices, absFull, x, y, size, size, 0f, light);
                } else if (remaining == 1) {
                    drawSprite(buffer, matrices, absHalf, x, y, size, size, 0f, light);
                }
                // else: empty slot, no filled icon.
            } else {
                // For example, health 7.5 rounds up to 8 points, giving four full hearts and then
                // empty containers.
                int remaining = healthPoints - i * 2;
                if (remaining >= 2) {
                    drawSprite(buffer, matrices, full, x, y, size, size, 0f, light);
                } else if (remaining == 1) {
                    drawSprite(buffer, matrices, half, x, y, size, size, 0f, light);
                }
            }
        }
    }

    /**
     * Looks the id up in the default namespace through method_52699.
     */
    private static class_1058 sprite(class_310 mc, String path) {
        return mc.method_52699()
            .method_18667(class_2960.method_60656(path));
    }

    /** Draws a sprite quad with the sprite's UV region (not the whole atlas). */
    private static void drawSprite(class_4588 buffer, class_4587 matrices,
                                    class_1058 sprite, float x, float y, float w, float h, float z, int light) {
        Matrix4f m = matrices.method_23760().method_23761();
        float u0 = sprite.method_4594();
        float u1 = sprite.method_4577();
        float v0 = sprite.method_4593();
        float v1 = sprite.method_4575();
        // Corners go (x,y), (x,y+h), (x+w,y+h), (x+w,y), the same winding as quadColor. Each
        // vertex supplies position, color, UV and light in that order.
        buffer.method_22918(m, x, y, z).method_1336(255, 255, 255, 255).method_22913(u0, v0).method_60803(light);
        buffer.method_22918(m, x, y + h, z).method_1336(255, 255, 255, 255).method_22913(u0, v1).method_60803(light);
        buffer.method_22918(m, x + w, y + h, z).method_1336(255, 255, 255, 255).method_22913(u1, v1).method_60803(light);
        buffer.method_22918(m, x + w, y, z).method_1336(255, 255, 255, 255).method_22913(u1, v0).method_60803(light);
    }

    /**
     * Bar mode: a fixed 1-px frame that encloses the fill. Only the inner fill width changes
     * with health; the frame's outer dimensions stay fixed.
     *
     * Drawn as 4 outline bands + the inner fill and empty bands.
     */
    private static void renderBar(class_4587 matrices, class_4597 vc, int light,
                                   float health, float maxHealth, int barColor) {
        Matrix4f m = matrices.method_23760().method_23761();
        class_4588 buffer = vc.getBuffer(class_1921.method_49045());

        float width = 40f;
        float height = 5f;
        float x0 = -width / 2f;
        float y0 = -12f;
        // For example, health 15 of 20 gives 0.75, which is a 30-unit fill.
        float progress = class_3532.method_15363(health / maxHealth, 0f, 1f);
        float fillWidth = progress * width;

        int frameColor = 0xA0000000;       // outer border: translucent black.
        int emptyBgColor = 0x80000000;     // unfilled portion: translucent black.
        // The alpha is forced opaque. For example, 0x00FF00 becomes 0xFF00FF00.
        int fillColor = 0xFF000000 | (barColor & 0x00FFFFFF);

        // 4 outline bands around the bar; these do not move with health.
        quadColor(buffer, m, x0 - 1f, y0 - 1f, x0 + width + 1f, y0,           0f, frameColor, light); // top
        // Only the top and bottom bands span the corners. The side bands cover just y0 to y0 +
        // height, so no translucent area is drawn twice.
        quadColor(buffer, m, x0 - 1f, y0 + height, x0 + width + 1f, y0 + height + 1f, 0f, frameColor, light); // bottom
        quadColor(buffer, m, x0 - 1f, y0, x0, y0 + height, 0f, frameColor, light); // left
        quadColor(buffer, m, x0 + width, y0, x0 + width + 1f, y0 + height, 0f, frameColor, light); // right

        // Inner interior: colored fill up to current health + empty bg for the unfilled rest.
        if (fillWidth > 0f) {
            quadColor(buffer, m, x0, y0, x0 + fillWidth, y0 + height, 0f, fillColor, light);
        }
        if (fillWidth < width) {
            quadColor(buffer, m, x0 + fillWidth, y0, x0 + width, y0 + height, 0f, emptyBgColor, light);
        }
    }

    /** Number mode: "15/20" with optional "+5" absorption suffix. */
    private static void renderNumber(class_4587 matrices, class_4597 vc, int light,
                                      float health, float maxHealth, float absorption, int textColor) {
        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;
        String text = class_3532.method_15386(health) + "/" + class_3532.method_15386(maxHealth);
        // For example, health 15, max 20 and absorption 4 give "15/20 +4".
        if (absorption > 0) text += " +" + class_3532.method_15386(absorption);

        float x = -tr.method_1727(text) / 2f;
        Matrix4f m = matrices.method_23760().method_23761();
        // Only the alpha byte is set, from the option with a 0.25 fallback, so the text background
        // is black.
        int background = (int) (mc.field_1690.method_19343(0.25f) * 255f) << 24;
        tr.method_27521(text, x, -12f,
            0xFF000000 | (textColor & 0x00FFFFFF), false,
            m, vc, class_327.class_6415.field_33993,
            background, light);
    }

    private static void quadColor(class_4588 buffer, Matrix4f m,
                                   float x1, float y1, float x2, float y2, float z, int argb, int light) {
        buffer.method_22918(m, x1, y1, z).method_39415(argb).method_60803(light);
        buffer.method_22918(m, x1, y2, z).method_39415(argb).method_60803(light);
        buffer.method_22918(m, x2, y2, z).method_39415(argb).method_60803(light);
        buffer.method_22918(m, x2, y1, z).method_39415(argb).method_60803(light);
    }
}
