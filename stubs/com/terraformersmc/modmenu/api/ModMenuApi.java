package com.terraformersmc.modmenu.api;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for Mod Menu's entrypoint type, with Mod Menu's part: opening a mod's config screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    /** What Mod Menu does when a mod's settings are chosen from its list, shown over {@code parent}. */
    static void openConfigScreen(class_437 parent) {
        List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        for (ModMenuApi api : apis) {
            class_437 screen = api.getModConfigScreenFactory().create(parent);
            if (screen != null) {
                class_310.method_1551().method_1507(screen);
                return;
            }
        }
    }
}
