// Stand-in: Minecraft's RepositorySource.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void loadPacks(Consumer<Pack> onLoad);
}
