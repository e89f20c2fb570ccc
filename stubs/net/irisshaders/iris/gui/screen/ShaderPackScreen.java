// Stand-in for Iris's shader-pack screen: an empty screen that knows its parent.
package net.irisshaders.iris.gui.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShaderPackScreen extends Screen {

    public final Screen parent;

    public ShaderPackScreen(Screen parent) {
        super(Component.literal("Shader Packs"));
        this.parent = parent;
    }
}
