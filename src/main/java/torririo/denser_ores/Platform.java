package torririo.denser_ores;

import java.nio.file.Path;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Loader abstraction: the handful of seams the shared code needs from the mod loader.
 */
public interface Platform {
    /** The loader's config directory; the config file lives directly inside it. */
    Path configDir();

    /** Whether the mod with this id is loaded. */
    boolean isModLoaded(String modId);

    /** This mod's chunk data, or null when the chunk has none. */
    @Nullable
    CompoundTag getChunkData(ChunkAccess chunk);

    /** Stores (or replaces) this mod's chunk data. */
    void setChunkData(ChunkAccess chunk, CompoundTag data);
}
