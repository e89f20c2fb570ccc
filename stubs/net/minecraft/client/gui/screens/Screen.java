// Stand-in for the game's screen: keeps the widgets that init adds and draws them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    public final Component title;

    public final List<Button> renderables = new ArrayList<>();

    public int width;

    public int height;

    protected Minecraft minecraft;

    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Called when the screen is shown: sizes it and builds its widgets anew.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {
    }

    protected void clearWidgets() {
        renderables.clear();
    }

    /**
     * Adds only to renderables; the game's Screen also registers the widget as a child and
     * narratable, so it can take input.
     */
    protected <T extends Button> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    /**
     * Draws every widget added.
     */
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        for (Button widget : renderables) {
            widget.extractRenderState(g, mouseX, mouseY, partialTick);
        }
    }

    public boolean isPauseScreen() {
        return true;
    }
}
