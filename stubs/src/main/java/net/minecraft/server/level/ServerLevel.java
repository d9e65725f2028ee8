// Stand-in: Minecraft's ServerLevel, its chunks in memory.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(OVERWORLD);
        this.server = server;
        this.seed = seed;
    }

    public long getSeed() { return seed; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    /**
     * Gives null for a chunk that generateChunk never made, whereas the game's getChunk loads or
     * generates it.
     */
    @Override public LevelChunk getChunk(int x, int z) { return chunks.get(new ChunkPos(x, z).toLong()); }
    @Override public BlockState getBlockState(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos); }

    /**
     * Ignores flags and always returns true, whereas the game uses the flags for updates and
     * returns false when nothing changed.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
        return true;
    }

    /** A new chunk: a full layer of each ore that drops experience, every second Y from the bottom; then, with features, the plains biome's. */
    public LevelChunk generateChunk(ChunkPos pos, boolean features) {
        LevelChunk chunk = new LevelChunk(this, pos);
        chunks.put(pos.toLong(), chunk);
        int y = getMinBuildHeight() + 1;
        for (Holder.Reference<Block> h : BuiltInRegistries.BLOCK.holders()) {
            if (!(h.value() instanceof DropExperienceBlock block)) continue;
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) chunk.setBlockState(new BlockPos(pos.getMinBlockX() + x, y, pos.getMinBlockZ() + z), block.defaultBlockState(), false);
            }
            y += 2;
        }
        if (features) {
            Biome biome = registryAccess().registryOrThrow(Registries.BIOME).get(ResourceLocation.withDefaultNamespace("plains"));
            RandomSource random = RandomSource.create(seed ^ pos.toLong());
            BlockPos origin = new BlockPos(pos.getMinBlockX(), 0, pos.getMinBlockZ());
            biome.features().values().forEach(list -> list.forEach(f -> f.value().place(this, random, origin)));
        }
        chunk.setUnsaved(false);
        return chunk;
    }
}
