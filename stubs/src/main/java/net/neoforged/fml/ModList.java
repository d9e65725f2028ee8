// Stand-in: FML's ModList.
package net.neoforged.fml;

import java.util.Set;

public final class ModList {
    private static ModList instance;
    private final Set<String> mods;

    public ModList(Set<String> mods) {
        this.mods = mods;
        instance = this;
    }

    public static ModList get() { return instance; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
