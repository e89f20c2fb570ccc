/*
 * Maps each graphics preset to fixed values and writes them into the two Voxy JSON files and the
 * vanilla render distance option, then asks the world renderer to rebuild. The screen calls apply
 * with a chosen preset, and apply runs setVoxyConfig, setVoxyWorldGen and setRenderDistance in
 * that order. Each JSON helper reads the whole file, replaces only its own keys and writes the
 * file back, so other settings in those files are kept. Helper failures are wrapped in
 * IllegalStateException and reach the caller of apply as a false result.
 */
package com.example.graphicspresets.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

public class PresetApplier {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Each constant carries a display name with § formatting codes and a description. PresetScreen
     * strips the codes for its button labels and shows the description as a tooltip. The figures
     * in the descriptions are plain text; the numbers actually written are in apply.
     */
    public enum GraphicsPreset {
        POTATO("§7Potato (2GB VRAM)", "Voxy 64 Chunks | ~1.8GB VRAM | Vanilla RD 6"),
        VERY_LOW("§aVery Low (4GB VRAM)", "Voxy 128 Chunks | ~2.8GB VRAM | Vanilla RD 6"),
        LOW("§bLow (6GB VRAM)", "Voxy 256 Chunks | ~3.8GB VRAM | Vanilla RD 8"),
        MEDIUM("§eMedium (8GB VRAM)", "Voxy 512 Chunks | ~5.8GB VRAM | Vanilla RD 8"),
        HIGH("§6High (12GB VRAM)", "Voxy 768 Chunks | ~8.5GB VRAM | Vanilla RD 10"),
        ULTRA("§c§lUltra (16GB+ VRAM)", "Voxy 1024 Chunks | ~12GB+ VRAM | Vanilla RD 12"),
        CUSTOM("§dCustom", "No changes applied. Keeps your personal settings.");

        private final String name;
        private final String desc;

        GraphicsPreset(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Writes both Voxy files, then sets the vanilla render distance. CUSTOM returns before
     * anything is written or reloaded. Exceptions are printed, not rethrown, and stop the steps
     * after them; returns false when one was thrown.
     */
    public static boolean apply(GraphicsPreset preset) {
        try {
            switch (preset) {
                // Each case writes, in order: Voxy section_render_distance and service_threads,
                // then generationRadius, maxQueueSize and maxActiveTasks, then the vanilla render
                // distance in chunks. For ULTRA that is 32.0 with 8 threads, then radius 1024 with
                // a queue of 20000 and 24 tasks, then distance 12.
                case POTATO -> {
                    setVoxyConfig(2.0f, 2);
                    setVoxyWorldGen(64, 500, 2);
                    setRenderDistance(6);
                }
                case VERY_LOW -> {
                    setVoxyConfig(4.0f, 2);
                    setVoxyWorldGen(128, 1000, 4);
                    setRenderDistance(6);
                }
                case LOW -> {
                    setVoxyConfig(8.0f, 3);
                    setVoxyWorldGen(256, 2500, 6);
                    setRenderDistance(8);
                }
                case MEDIUM -> {
                    setVoxyConfig(16.0f, 4);
                    setVoxyWorldGen(512, 5000, 12);
                    setRenderDistance(8);
                }
                case HIGH -> {
                    setVoxyConfig(24.0f, 6);
                    setVoxyWorldGen(768, 10000, 16);
                    setRenderDistance(10);
                }
                case ULTRA -> {
                    setVoxyConfig(32.0f, 8);
                    setVoxyWorldGen(1024, 20000, 24);
                    setRenderDistance(12);
                }
                // Returning here skips the renderer reload as well, so CUSTOM touches neither the
                // files nor the loaded world.
                case CUSTOM -> {
                    return true;
                }
            }

            Minecraft client = Minecraft.getInstance();
            // The renderer is null when no world renderer exists. Otherwise allChanged makes it
            // rebuild its chunk render data so the new distance takes effect.
            if (client.levelRenderer != null) {
                client.levelRenderer.allChanged();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void setVoxyConfig(float sectionRenderDistance, int serviceThreads) {
        try {
            // A missing file stays missing: nothing is created, and the preset quietly skips these
            // settings.
            if (!Files.exists(ModPaths.VOXY_CONFIG)) return;

            JsonObject json;
            try (Reader reader = Files.newBufferedReader(ModPaths.VOXY_CONFIG)) {
                // Throws if the content is not a JSON object. That failure and any I/O failure
                // become the IllegalStateException below.
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }

            // addProperty replaces keys that already exist and leaves every other key from the
            // file in place.
            json.addProperty("section_render_distance", sectionRenderDistance);
            json.addProperty("service_threads", serviceThreads);

            // newBufferedWriter truncates the file before the pretty-printed object is written
            // back.
            try (Writer writer = Files.newBufferedWriter(ModPaths.VOXY_CONFIG)) {
                GSON.toJson(json, writer);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not update " + ModPaths.VOXY_CONFIG, e);
        }
    }

    private static void setVoxyWorldGen(int generationRadius, int maxQueueSize, int maxActiveTasks) {
        try {
            // Follows the same read, replace and write steps as setVoxyConfig, using the world
            // generation keys.
            if (!Files.exists(ModPaths.VOXY_WORLDGEN)) return;

            JsonObject json;
            try (Reader reader = Files.newBufferedReader(ModPaths.VOXY_WORLDGEN)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }

            json.addProperty("generationRadius", generationRadius);
            json.addProperty("maxQueueSize", maxQueueSize);
            json.addProperty("maxActiveTasks", maxActiveTasks);

            try (Writer writer = Files.newBufferedWriter(ModPaths.VOXY_WORLDGEN)) {
                GSON.toJson(json, writer);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not update " + ModPaths.VOXY_WORLDGEN, e);
        }
    }

    @SuppressWarnings("deprecation")
    private static void setRenderDistance(int chunks) {
        Minecraft client = Minecraft.getInstance();
        // The option change and the save are handed to the client's execute so that they run on
        // the game thread.
        client.execute(() -> {
            if (client.options != null) {
                client.options.renderDistance().set(chunks);
                // save writes the options to disk so the distance is kept across restarts.
                client.options.save();
            }
        });
    }
}
