// Stand-in for the game client: the one instance that the host (client.main.Main) creates.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;

public class Minecraft {

    private static Minecraft instance;

    public final Options options = new Options();

    public final Font font = new Font();

    /**
     * Null until the host says a world is loaded.
     */
    public LevelRenderer levelRenderer;

    public Screen screen;

    public boolean stopped;

    private final int guiWidth;

    private final int guiHeight;

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Runs the task on the client thread, which here is the only thread, so at once.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Shows the screen, sized to the GUI, or none for null.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }

    public void stop() {
        stopped = true;
    }
}
