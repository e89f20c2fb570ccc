/*
 * Resolves, once at class load, the Fabric config directory and the three files in it that the
 * preset code reads and rewrites.
 */
package com.example.graphicspresets.client;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModPaths {

    public static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();

    public static final Path IRIS_PROPERTIES = CONFIG_DIR.resolve("iris.properties");

    public static final Path VOXY_CONFIG = CONFIG_DIR.resolve("voxy-config.json");

    public static final Path VOXY_WORLDGEN = CONFIG_DIR.resolve("voxyworldgenv2.json");
}
