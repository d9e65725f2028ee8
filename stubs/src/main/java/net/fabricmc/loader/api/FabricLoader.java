// Stand-in: Fabric Loader's FabricLoader: the game directory and the mods loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Set;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final Set<String> mods;

    public FabricLoader(Path gameDir, Set<String> mods) {
        this.gameDir = gameDir;
        this.mods = mods;
        instance = this;
    }

    /**
     * Null until the constructor runs, whereas Fabric Loader always gives mods an instance.
     */
    public static FabricLoader getInstance() { return instance; }
    public Path getConfigDir() { return gameDir.resolve("config"); }
    public boolean isModLoaded(String id) { return mods.contains(id); }
}
