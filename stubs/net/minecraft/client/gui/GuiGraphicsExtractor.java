// Stand-in for the game's GUI renderer: draws nothing and prints each call as one line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        System.out.printf("text \"%s\" at %d,%d%n", text.getString(), x, y);
    }

    /**
     * Says whether the texture is found on the classpath under assets/<namespace>/<path>.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        boolean found = getClass().getResource(
                "/assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.printf("blit %s at %d,%d %dx%d %s%n", texture, x, y, width, height, found ? "found" : "missing");
    }
}
