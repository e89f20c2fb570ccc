// Stand-in for the game's launcher and the mod list: opens the mod's config screen, then presses
// the button named on each line of standard input and prints the screen.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.network.chat.Component;

public class Main {

    /**
     * Takes --gameDir DIR (default: the working directory); ends at the end of input or when the
     * game is stopped.
     */
    public static void main(String[] args) throws Exception {
        int gameDirAt = List.of(args).indexOf("--gameDir");
        System.setProperty("gameDir", gameDirAt >= 0 ? args[gameDirAt + 1] : ".");

        // A fixed GUI size that fits the layout, and a level renderer as if a world were loaded.
        Minecraft client = new Minecraft(640, 360);
        client.levelRenderer = new LevelRenderer();

        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0).getAsString();
        ModMenuApi api = (ModMenuApi) Class.forName(entrypoint).getConstructor().newInstance();
        client.setScreen(api.getModConfigScreenFactory().create(new Screen(Component.literal("Mods")) {
        }));
        render(client.screen);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!client.stopped && (line = in.readLine()) != null) {
            System.out.println("-- " + line);
            press(client.screen, line.trim());
            if (!client.stopped) {
                render(client.screen);
            }
        }
        System.out.println(client.stopped ? "Game stopped." : "End of input.");
    }

    /**
     * Presses the button shown with this label; the "> " marker may be left off.
     */
    private static void press(Screen screen, String label) {
        for (Button button : screen == null ? List.<Button>of() : screen.renderables) {
            if (button.label().equals(label) || button.label().equals("> " + label)) {
                button.onPress();
                return;
            }
        }
        System.out.println("No button labelled \"" + label + "\"");
    }

    private static void render(Screen screen) {
        System.out.println("Screen: " + (screen == null ? "none" : screen.title.getString()));
        if (screen != null) {
            screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0f);
        }
    }
}
