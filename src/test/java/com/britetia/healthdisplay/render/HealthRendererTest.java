/*
 * Renders frames of the client's world and inspects what was drawn: heart quads in the textured
 * atlas buffer, coloured quads in the bar buffer, and strings recorded by the font. Each test
 * starts from the default config with showMobs on, an empty world and no player, then adds
 * entities by constructing them against client.world. The filter test walks through the conditions
 * that decide which entities get a display. The last test uses method_1574 ticks to measure how
 * long a display stays up after a health change.
 */
package com.britetia.healthdisplay.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.britetia.healthdisplay.config.DisplayMode;
import com.britetia.healthdisplay.config.HealthDisplayConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588.Vertex;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_8658;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a frame of the world renderer draws above living entities, through the mixins. */
class HealthRendererTest {
    /**
     * Built once for all tests; they share its world, which emptyWorld clears before each test.
     */
    private static class_310 client;
    private HealthDisplayConfig config;

    @BeforeAll
    static void start() {
        client = new class_310();
    }

    @BeforeEach
    void emptyWorld() {
        HealthDisplayConfig.reset();
        config = HealthDisplayConfig.get();
        config.showMobs = true;
        client.world.entities.clear();
        // No player exists unless a test adds one, so the showSelf filter only matters where a
        // test sets a player.
        client.field_1724 = null;
    }

    private static class_4597 frame() {
        class_4597 frame = new class_4597();
        // Clearing first leaves drawn holding only this frame's strings.
        client.field_1772.drawn.clear();
        client.worldRenderer.render(new class_4587(), frame, 1f);
        return frame;
    }

    private static List<String> numbers() {
        frame();
        return client.field_1772.drawn.stream().map(class_327.Drawn::text).toList();
    }

    /**
     * Constructing against client.world is what puts the mob in the world. A z of 4 keeps it
     * inside every render distance used here, until a test moves it.
     */
    private static class_1309 mob(float health, float absorption) {
        class_1309 mob = new class_1309(client.world);
        mob.z = 4;
        mob.health = health;
        mob.absorption = absorption;
        return mob;
    }

    /** The first vertex of each quad drawn with the named heart sprite. */
    private static List<Vertex> hearts(List<Vertex> vertices, String name) {
        class_1058 sprite = client.method_52699().method_18667(class_2960.method_60656("hud/heart/" + name));
        List<Vertex> corners = new ArrayList<>();
        // Vertices come in fours, one quad each. A quad matches when its first vertex's u and v
        // equal the sprite's method_4594 and method_4593 values.
        for (int i = 0; i < vertices.size(); i += 4) {
            if (vertices.get(i).u == sprite.method_4594() && vertices.get(i).v == sprite.method_4593()) {
                corners.add(vertices.get(i));
            }
        }
        return corners;
    }

    @Test
    void heartsShowHealthThenAbsorptionInRowsOfTen() {
        // 15 of 20 health gives 7 full hearts and 1 half; 4 absorption gives 2 absorbing full
        // hearts. That makes 10 containers for health plus 2 for absorption, 12 in all.
        mob(15, 4);
        List<Vertex> vertices = frame().buffers.get(class_1921.method_23028(class_8658.ATLAS)).vertices;

        assertEquals(12, hearts(vertices, "container").size());
        assertEquals(7, hearts(vertices, "full").size());
        assertEquals(1, hearts(vertices, "half").size());
        assertEquals(2, hearts(vertices, "absorbing_full").size());
        assertEquals(0, hearts(vertices, "absorbing_half").size());
        // The eleventh and twelfth hearts, both absorbing, start a second row above the first.
        float firstRow = hearts(vertices, "full").get(0).position.y;
        assertTrue(hearts(vertices, "absorbing_full").get(0).position.y > firstRow);
        // 12 containers in rows of ten sit at exactly two distinct heights.
        assertEquals(2, hearts(vertices, "container").stream().map(v -> v.position.y).distinct().count());
    }

    @Test
    void barFillsByHealthInTheOpaqueBarColor() {
        config.displayMode = DisplayMode.BAR;
        config.barColor = 0x00FF00;
        mob(15, 0);
        // The bar is drawn in the untextured buffer from method_49045, not in the atlas buffer the
        // hearts use.
        List<Vertex> vertices = frame().buffers.get(class_1921.method_49045()).vertices;

        // barColor 0x00FF00 is drawn with full alpha as 0xFF00FF00. The unfilled part is black at
        // alpha 0x80.
        float fill = width(vertices, 0xFF00FF00);
        float empty = width(vertices, 0x80000000);
        // 15 of 20 health fills 0.75 of the total bar width.
        assertEquals(0.75f, fill / (fill + empty), 1e-4f);
    }

    private static float width(List<Vertex> vertices, int argb) {
        float width = 0;
        for (int i = 0; i < vertices.size(); i += 4) {
            if (vertices.get(i).argb == argb) {
                // The x distance from a quad's first vertex to its third is taken as its width;
                // the absolute value ignores which way the quad is wound.
                width += Math.abs(vertices.get(i + 2).position.x - vertices.get(i).position.x);
            }
        }
        return width;
    }

    @Test
    void numberShowsHealthAndAbsorptionInTheTextColor() {
        config.displayMode = DisplayMode.NUMBER;
        config.textColor = 0x55FF55;
        mob(15, 4);
        frame();

        class_327.Drawn text = client.field_1772.drawn.get(0);
        assertEquals("15/20 +4", text.text());
        // The text colour gains full alpha, so 0x55FF55 becomes 0xFF55FF55, drawn over a
        // 0x3F000000 background.
        assertEquals(0xFF55FF55, text.color());
        assertEquals(0x3F000000, text.background());
    }

    @Test
    void filtersChooseWhoGetsADisplay() {
        config.displayMode = DisplayMode.NUMBER;
        config.showMobs = false;
        // The player at 11, the other player at 12 and the mob at 13 let each number identify its
        // entity. The class_1297 never appears in any list below.
        client.field_1724 = new class_746(client.world);
        client.field_1724.health = 11;
        class_1657 other = new class_1657(client.world);
        other.health = 12;
        class_1309 mob = mob(13, 0);
        new class_1297(client.world);
        // Only the other player passes here: the player needs showSelf and the mob needs showMobs,
        // and both are off.
        assertEquals(List.of("12/20"), numbers(), "self needs showSelf, mobs need showMobs");

        config.showSelf = true;
        config.showMobs = true;
        assertEquals(List.of("11/20", "12/20", "13/20"), numbers());
        // An invisible mob is skipped even though every other filter would pass it.
        mob.invisible = true;
        assertEquals(List.of("11/20", "12/20"), numbers());
        mob.invisible = false;

        config.onlyTargeted = true;
        // With onlyTargeted, only the entity in field_1692 is shown, which drops the player as
        // well.
        client.field_1692 = mob;
        assertEquals(List.of("13/20"), numbers());
        config.onlyTargeted = false;

        config.renderDistance = 8;
        // 8.1 blocks away on z is past the 8-block limit, while exactly 8 is still shown, so the
        // limit is inclusive.
        mob.z = 8.1;
        assertEquals(List.of("11/20", "12/20"), numbers());
        mob.z = 8;
        assertEquals(List.of("11/20", "12/20", "13/20"), numbers());

        config.onlyWhenDamaged = true;
        // At full health with no absorption, the other player counts as undamaged and is hidden.
        other.health = 20;
        assertEquals(List.of("11/20", "13/20"), numbers());
        other.absorption = 2;
        // Absorption alone makes it count, shown as +2. With showAbsorption off it is hidden
        // again, so absorption counts only while it is shown.
        assertEquals(List.of("11/20", "20/20 +2", "13/20"), numbers());
        config.showAbsorption = false;
        assertEquals(List.of("11/20", "13/20"), numbers());

        // enabled off hides everything, whatever the other filters say.
        config.enabled = false;
        assertEquals(List.of(), numbers());
    }

    @Test
    void onlyWhenChangedShowsForChangeDurationTicksAfterAChange() {
        config.displayMode = DisplayMode.NUMBER;
        config.onlyWhenChanged = true;
        config.changeDuration = 20;
        class_1309 mob = mob(20, 0);
        // With onlyWhenChanged, nothing is shown before a change, even after a tick.
        assertEquals(List.of(), numbers());
        client.method_1574();
        assertEquals(List.of(), numbers(), "never before a first change");

        // The drop to 14 is shown in the very next frame, before any tick runs.
        mob.health = 14;
        assertEquals(List.of("14/20"), numbers());
        // The display stays through 20 ticks after the change and is gone after the 21st, which is
        // the changeDuration window.
        for (int tick = 0; tick < 20; tick++) {
            client.method_1574();
        }
        assertEquals(List.of("14/20"), numbers(), "still shown changeDuration ticks after");
        client.method_1574();
        assertEquals(List.of(), numbers());
    }
}
