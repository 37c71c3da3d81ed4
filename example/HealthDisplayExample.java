/*
 * Drives the mod from the host side the way a player would. Constructing the client loads the mod;
 * a simulated H press followed by one method_1574 call opens the config screen; clicking its
 * second widget cycles the display mode; method_25419 then empties the screen slot. It next opens
 * the same screen through ModMenuApi over a throwaway parent, places two mobs near a player, and
 * renders one frame per DisplayMode. For each frame it prints the heart sprites, coloured quads
 * and strings that were drawn. The screen steps must run in this order, because each one reads
 * client.currentScreen as the step before left it.
 */
import com.britetia.healthdisplay.config.DisplayMode;
import com.britetia.healthdisplay.config.HealthDisplayConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1058;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * The host's part, and no more: starts the stand-in client with the mod, uses the config screen
 * from the H key and from Mod Menu, then renders one frame of a small world in each display mode.
 */
public final class HealthDisplayExample {
    /**
     * Sprite names looked up under hud/heart/ in drawn; a quad whose first vertex has the same u
     * and v as one of these sprites is reported by that name.
     */
    private static final String[] HEARTS = {"container", "full", "half", "absorbing_full", "absorbing_half"};

    public static void main(String[] args) {
        class_310 client = new class_310();
        System.out.println("Client started; config file: "
                + FabricLoader.getInstance().getConfigDir().resolve("healthdisplay.json").toAbsolutePath());

        // Delivers an H press to whatever binding is registered for that key; the screen only
        // opens once the next method_1574 call handles it.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_H));
        client.method_1574();
        System.out.println("After H and a tick: " + texts(client.currentScreen));
        // Index 1 is the Display Mode option, matching the label order ConfigScreenTest expects.
        // Clicking one pixel in from its top-left corner lands inside the widget.
        class_339 mode = client.currentScreen.children.get(1);
        client.currentScreen.method_25402(mode.x + 1, mode.y + 1, 0);
        System.out.println("After clicking the mode: " + texts(client.currentScreen));
        // method_25419 closes the screen; the next line shows what is left in currentScreen.
        client.currentScreen.method_25419();
        System.out.println("Closed; open screen: " + client.currentScreen);

        // Any screen serves as the parent, since Done is checked below by identity against this
        // exact object.
        class_437 parent = new class_437(class_2561.method_43471("menu.modmenu")) {
        };
        ModMenuApi.openConfigScreen(parent);
        System.out.println("From Mod Menu: " + client.currentScreen.getClass().getSimpleName());
        // Done is the last child, after Reset, in the screen's widget order.
        class_339 done = client.currentScreen.children.get(client.currentScreen.children.size() - 1);
        client.currentScreen.method_25402(done.x + 1, done.y + 1, 0);
        System.out.println("Done hands back the parent: " + (client.currentScreen == parent));

        // The player must exist before rendering, but showSelf is off by default, so it draws
        // nothing.
        client.field_1724 = new class_746(client.world);
        // An x of 3 or -3 with z 5 keeps both mobs well inside the default 32-block render
        // distance.
        mob(client, 3, 15f, 20f, 4f);
        mob(client, -3, 10f, 40f, 0f);
        // enabled and showMobs are set explicitly, because the config may have been loaded from an
        // existing healthdisplay.json holding other values; showMobs defaults to off.
        HealthDisplayConfig config = HealthDisplayConfig.get();
        config.enabled = true;
        config.showMobs = true;
        System.out.println("Player at 20/20 (hidden: showSelf is off), mob at 15/20 +4 absorption, mob at 10/40:");
        for (DisplayMode displayMode : DisplayMode.values()) {
            config.displayMode = displayMode;
            // The font records every string it draws, so clearing it keeps each mode's line to its
            // own frame. A fresh class_4597 per mode does the same for the quad buffers.
            client.field_1772.drawn.clear();
            class_4597 frame = new class_4597();
            client.worldRenderer.render(new class_4587(), frame, 1f);
            System.out.println("  " + displayMode + ": " + drawn(client, frame));
        }
    }

    private static void mob(class_310 client, double x, float health, float maxHealth, float absorption) {
        class_1309 mob = new class_1309(client.world);
        mob.x = x;
        mob.z = 5;
        mob.health = health;
        mob.maxHealth = maxHealth;
        mob.absorption = absorption;
    }

    private static String texts(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        return String.join(" | ", context.drawn);
    }

    /** Heart sprites by name, quads by colour, and strings, as this frame drew them. */
    private static String drawn(class_310 client, class_4597 frame) {
        // A TreeMap prints the counts sorted by name, so the output does not depend on buffer
        // order.
        Map<String, Integer> counts = new TreeMap<>();
        for (Map.Entry<class_1921, class_4588> buffer : frame.buffers.entrySet()) {
            var vertices = buffer.getValue().vertices;
            // Each quad is four vertices, so stepping by four visits only each quad's first
            // vertex.
            for (int i = 0; i < vertices.size(); i += 4) {
                String name = String.format("quad #%08X", vertices.get(i).argb);
                for (String heart : HEARTS) {
                    class_1058 sprite = client.method_52699().method_18667(class_2960.method_60656("hud/heart/" + heart));
                    // Only textured buffers are matched against sprites. A quad whose first vertex
                    // has a sprite's u and v is renamed to that heart; any other quad keeps its
                    // colour label, such as quad #FF00FF00.
                    if (buffer.getKey().texture() != null && vertices.get(i).u == sprite.method_4594()
                            && vertices.get(i).v == sprite.method_4593()) {
                        name = heart + " heart";
                    }
                }
                counts.merge(name, 1, Integer::sum);
            }
        }
        for (class_327.Drawn text : client.field_1772.drawn) {
            // Strings are keyed by their text plus foreground and background ARGB, so the same
            // text in two colours is counted separately.
            counts.merge(String.format("\"%s\" in #%08X on #%08X", text.text(), text.color(), text.background()), 1, Integer::sum);
        }
        return counts.toString();
    }
}
