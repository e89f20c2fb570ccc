// Stand-in for Fabric Loader, which no registry here serves: only the game and config folders.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The gameDir system property, or the working directory; the game's options are saved here too.
     */
    public Path getGameDir() {
        return Path.of(System.getProperty("gameDir", "."));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
