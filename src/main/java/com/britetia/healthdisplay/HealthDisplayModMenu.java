package com.britetia.healthdisplay;

import com.britetia.healthdisplay.gui.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration. Opens the same configuration screen as the keybind.
 */
public class HealthDisplayModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent is kept so closing the screen hands it back to method_1507.
        return parent -> new ConfigScreen(parent);
    }
}
