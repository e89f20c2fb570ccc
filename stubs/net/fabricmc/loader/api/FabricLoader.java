// Stand-in for Fabric Loader, which no registry here serves: only the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The config folder in the game dir: the gameDir system property, or the working directory.
     */
    public Path getConfigDir() {
        return Path.of(System.getProperty("gameDir", "."), "config");
    }
}
