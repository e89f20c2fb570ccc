// Stand-in for the game's options: only the render distance, saved to options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

public class Options {

    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    /**
     * Writes renderDistance:N to options.txt in the game dir.
     */
    public void save() {
        try {
            Files.writeString(FabricLoader.getInstance().getGameDir().resolve("options.txt"),
                    "renderDistance:" + renderDistance.get() + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
