/*
 * Drives the mod's config screen end to end through the stub launcher. Each test feeds button
 * labels to Main.main as lines of standard input and captures everything the stubs print: screen
 * titles, button labels and bounds, tooltips, texts and texture blits. Many tests also read back
 * the two Voxy config files and options.txt from the shared temporary game dir. writeVoxyFiles
 * puts those files back into a known state before every test, so each run starts from the same
 * files.
 */
package com.example.graphicspresets.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the host stand-in, which opens PresetScreen through fabric.mod.json's modmenu entrypoint
 * and presses the buttons named on its input. ModPaths reads the game dir once, so every test
 * shares one.
 */
class PresetScreenTest {

    /**
     * Main.press matches labels exactly and lets only a leading "> " be left off, so the check
     * mark must be part of this label.
     */
    private static final String APPLY = "✔ Apply Preset";

    /**
     * Static, so JUnit makes one directory for the whole class rather than one per test.
     */
    @TempDir
    static Path gameDir;

    @BeforeEach
    void writeVoxyFiles() throws Exception {
        // Recreates both configs with small known contents and removes options.txt. Tests use a
        // missing options.txt to show that nothing was saved.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(config("voxy-config.json"), "{\"enabled\": true}");
        Files.writeString(config("voxyworldgenv2.json"), "{\"generationRadius\": 32}");
        Files.deleteIfExists(gameDir.resolve("options.txt"));
    }

    private static Path config(String name) {
        return gameDir.resolve("config").resolve(name);
    }

    private static JsonObject json(String name) throws Exception {
        return JsonParser.parseString(Files.readString(config(name))).getAsJsonObject();
    }

    /**
     * Returns all that the host printed for these input lines.
     */
    private static String run(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each run gets fresh input, the lines joined by newlines; with no lines the input is
        // empty and Main ends after its first render.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        // Autoflush with UTF-8, so the check mark and other non-ASCII labels reach the buffer
        // intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            // Restored in finally, so a run that throws still leaves JUnit's own output working.
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * What the host printed from the last input line on.
     */
    private static String lastScreen(String printed) {
        // Main echoes each input line as "-- line" before pressing, so this keeps the last press
        // and the screen after it. It needs at least one input line, since lastIndexOf gives -1
        // otherwise and substring throws.
        return printed.substring(printed.lastIndexOf("\n-- "));
    }

    @Test
    void opensWithShaderListPreviewPresetsAndBack() throws Exception {
        // No input: only the first screen, with BSL's first photo and Potato marked as the chosen
        // preset.
        String shown = run();
        assertTrue(shown.startsWith("Screen: Graphics Presets (Voxy Edition)"), shown);
        assertTrue(shown.contains("button \"Photon\""));
        assertTrue(shown.contains("blit graphics-presets:textures/gui/bsl1.png"));
        assertTrue(shown.contains("text \"BSL - Photo 1\""));
        assertTrue(shown.contains("button \"> Potato (2GB VRAM)\""));
        assertTrue(shown.contains("button \"< Back\""));
    }

    @Test
    void shaderButtonShowsItsFirstPhotoAndLabel() throws Exception {
        // The arrow is pressed first, so Photon is chosen while BSL is past its first photo.
        String shown = run(">", "Photon");
        assertTrue(shown.contains("blit graphics-presets:textures/gui/photon1.png"), shown);
        assertTrue(shown.contains("text \"Photon - Photo 1\""));
    }

    @Test
    void arrowsPagePhotosAndWrapAtBothEnds() throws Exception {
        // "<" from photo 1 wraps back to BSL's fourth photo. The first screen also shows Photo 1,
        // so the wrap forward from 4 is checked on the last screen only.
        assertTrue(run("<").contains("text \"BSL - Photo 4\""));
        assertTrue(lastScreen(run("<", ">")).contains("text \"BSL - Photo 1\""));
    }

    @Test
    void presetButtonMovesMarkerAndShowsDescription() throws Exception {
        String shown = lastScreen(run("Low (6GB VRAM)"));
        // Bounds are checked for the fixed 640x360 GUI that Main sets up.
        assertTrue(shown.contains("button \"> Low (6GB VRAM)\" at 430,101 135x17 tooltip "
                + "\"Voxy 256 Chunks | ~3.8GB VRAM | Vanilla RD 8\""), shown);
        assertTrue(shown.contains("button \"Potato (2GB VRAM)\""));
    }

    @Test
    void applyWritesPresetSavesRenderDistanceAndShowsDialog() throws Exception {
        String shown = run("Medium (8GB VRAM)", APPLY);
        JsonObject voxy = json("voxy-config.json");
        JsonObject worldGen = json("voxyworldgenv2.json");
        // The existing "enabled" key survives, while the preset's keys are added or overwrite the
        // old ones (generationRadius 32 becomes 512).
        assertTrue(voxy.get("enabled").getAsBoolean());
        assertEquals(16.0f, voxy.get("section_render_distance").getAsFloat());
        assertEquals(4, voxy.get("service_threads").getAsInt());
        assertEquals(512, worldGen.get("generationRadius").getAsInt());
        assertEquals(5000, worldGen.get("maxQueueSize").getAsInt());
        assertEquals(12, worldGen.get("maxActiveTasks").getAsInt());
        // The stub Options.save writes only this one line, so the whole file can be compared.
        assertEquals("renderDistance:8\n", Files.readString(gameDir.resolve("options.txt")));
        // Printed by LevelRenderer.allChanged; Main sets a level renderer as if a world were
        // loaded.
        assertTrue(shown.contains("All chunks rebuilt"), shown);
        assertTrue(shown.contains("text \"Voxy Settings Applied!\""));
        assertTrue(shown.contains("button \"Quit\""));
    }

    @Test
    void laterReturnsToParent() throws Exception {
        // "Later" on the dialog goes back to the "Mods" screen that Main passed in as parent.
        assertTrue(run(APPLY, "Later").contains("Screen: Mods"));
    }

    @Test
    void quitStopsTheGame() throws Exception {
        // Main checks stopped before it reads the next line, so "Later" is never read and the
        // output ends at the quit.
        assertTrue(run(APPLY, "Quit", "Later").endsWith("-- Quit\nGame stopped.\n"));
        // getInstance gives the client made by the latest Main run.
        assertTrue(Minecraft.getInstance().stopped);
    }

    @Test
    void selectShadersOpensShaderPackScreenOverThisOne() throws Exception {
        run("Select Shaders");
        ShaderPackScreen screen = assertInstanceOf(ShaderPackScreen.class, Minecraft.getInstance().screen);
        assertInstanceOf(PresetScreen.class, screen.parent);
    }

    @Test
    void backReturnsToParent() throws Exception {
        assertTrue(run("< Back").contains("Screen: Mods"));
    }

    @Test
    void customWritesAndReloadsNothing() throws Exception {
        String shown = run("Custom", APPLY);
        // Custom must leave both files byte for byte as written, write no options.txt and trigger
        // no rebuild, yet still show the dialog.
        assertEquals("{\"enabled\": true}", Files.readString(config("voxy-config.json")));
        assertEquals("{\"generationRadius\": 32}", Files.readString(config("voxyworldgenv2.json")));
        assertFalse(Files.exists(gameDir.resolve("options.txt")));
        assertFalse(shown.contains("All chunks rebuilt"));
        assertTrue(shown.contains("text \"Voxy Settings Applied!\""));
    }

    @Test
    void missingFileIsLeftAloneWhileTheOtherIsEdited() throws Exception {
        Files.delete(config("voxy-config.json"));
        // No preset is pressed, so the one marked at start (Potato) is applied; its generation
        // radius is 64.
        run(APPLY);
        assertFalse(Files.exists(config("voxy-config.json")));
        assertEquals(64, json("voxyworldgenv2.json").get("generationRadius").getAsInt());
    }

    @Test
    void unreadableFileIsLeftAloneAndNoDialogClaimsSuccess() throws Exception {
        // One file holds a JSON array instead of an object; the other holds an object cut short.
        String[][] cases = {{"voxy-config.json", "[1, 2]"}, {"voxyworldgenv2.json", "{\"generationRadius\": 32"}};
        for (String[] broken : cases) {
            // @BeforeEach runs once per test, so the loop resets the files itself before each
            // case.
            writeVoxyFiles();
            Files.writeString(config(broken[0]), broken[1]);
            String shown = run(APPLY);
            assertEquals(broken[1], Files.readString(config(broken[0])));
            assertFalse(Files.exists(gameDir.resolve("options.txt")));
            assertFalse(shown.contains("Voxy Settings Applied!"), shown);
            // After a failed apply the preset list is still shown, not the dialog.
            assertTrue(lastScreen(shown).contains("button \"> Potato (2GB VRAM)\""));
        }
    }

    @Test
    void everyPhotoOfEveryShaderIsOnTheClasspath() throws Exception {
        for (String shader : new String[] {"BSL", "Complementary", "Derivative", "Photon", "Solas", "Vanilla"}) {
            // Six presses page through the largest photo set.
            String printed = run(shader, ">", ">", ">", ">", ">", ">");
            // Checking for "found" makes sure at least one blit printed, so the absence of
            // "missing" means something.
            assertTrue(printed.contains("found") && !printed.contains("missing"), printed);
        }
    }
}
