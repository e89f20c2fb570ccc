package com.example.graphicspresets.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    /**
     * The mod list opens PresetScreen as this mod's config screen.
     */
    @Override
    public ConfigScreenFactory<PresetScreen> getModConfigScreenFactory() {
        return PresetScreen::new;
    }
}
