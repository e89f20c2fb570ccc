// Stand-in for Mod Menu's config screen factory: makes the screen opened from the mod list.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {

    S create(Screen parent);
}
