package torririo.denser_ores.worldgen;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Set;

import javax.annotation.Nullable;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.DenserOres;
import torririo.denser_ores.config.DenserOresConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Shared ore-conversion logic used by both the {@link DenseOresFeature generation feature} (fresh
 * chunks) and {@link RetroGen retro-generation} (existing chunks). It scatters conversion attempts
 * through a chunk and swaps in dense-ore blocks for their base ore blocks, then stamps the chunk so
 * it is never processed twice for an ore.
 */
public final class DenseOreGenerator {
    /** NBT key storing the stamps (int array) of ores already generated into a chunk. */
    private static final String DATA_KEY = "stamps";

    private DenseOreGenerator() {}

    /** Minimal read/write access to a block level, kept abstract so both call sites can supply it. */
    public interface Access {
        BlockState get(BlockPos pos);
        void set(BlockPos pos, BlockState state);
    }

    /**
     * Runs conversion attempts across a chunk column, replacing recognised base ores with their dense
     * counterparts.
     *
     * @param minBuildHeight the level's minimum build height, used to clamp the configured Y range
     * @param maxBuildHeight the level's maximum build height, used to clamp the configured Y range
     * @param random         RNG for the randomized picks
     * @param only           if non-null, only replace base blocks belonging to these ores; if null, any
     */
    public static int convert(Access access, ChunkPos chunk, int minBuildHeight, int maxBuildHeight,
                              RandomSource random, @Nullable Set<DenseOre> only) {
        DenserOresConfig.Generation gen = DenserOres.config().generation;
        int minY = Math.max(gen.minY, minBuildHeight);
        // The max build height is exclusive, so the highest usable Y is one below it.
        int maxY = Math.min(gen.maxY, maxBuildHeight - 1);
        // Returns 0 with no attempts when the clamped band is empty, the chance is not positive,
        // or no ores are registered.
        if (maxY < minY || gen.conversionChance <= 0.0 || DenseOreRegistry.isEmpty()) return 0;
        int ySpan = maxY - minY + 1;
        double slots = 16.0 * 16.0 * ySpan;
        // Attempts chosen so each position is picked at least once with roughly the configured chance:
        // -ln(1 - chance) * slots.
        double chance = Math.min(gen.conversionChance, 0.999);
        // For chance 0.05 and ySpan 64: slots 16384, attempts = round(0.0513 * 16384) = 840.
        long attempts = Math.round(-Math.log(1.0 - chance) * slots);
        int replaced = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Picks are independent, so the same position can be drawn more than once.
        for (long a = 0; a < attempts; a++) {
            int x = chunk.getMinBlockX() + random.nextInt(16);
            int y = minY + random.nextInt(ySpan);
            int z = chunk.getMinBlockZ() + random.nextInt(16);
            pos.set(x, y, z);
            DenseOre ore = DenseOreRegistry.byBase(access.get(pos).getBlock());
            if (ore == null) continue;
            if (only != null && !only.contains(ore)) continue;
            // The dense block's default state is used, so properties of the replaced state are not
            // carried over.
            access.set(pos, ore.block().defaultBlockState());
            replaced++;
        }
        return replaced;
    }

    /** Marks {@code ores} as generated in the chunk so they are not processed again. */
    public static void stamp(ChunkAccess chunk, Iterable<DenseOre> ores) {
        CompoundTag existing = DenserOres.platform().getChunkData(chunk);
        // Edits go to a copy, which is then written back in full through setChunkData.
        CompoundTag data = existing != null ? existing.copy() : new CompoundTag();
        // A missing key reads as an empty array. The set drops duplicates, so stamping an ore
        // twice does not grow the array.
        IntSet stamps = new IntOpenHashSet(data.getIntArray(DATA_KEY));
        for (DenseOre ore : ores) stamps.add(stampOf(ore));
        data.putIntArray(DATA_KEY, stamps.toIntArray());
        DenserOres.platform().setChunkData(chunk, data);
        // Marks the chunk dirty so the new stamps are saved with it.
        chunk.setUnsaved(true);
    }

    /** True if the chunk was already stamped as processed for {@code ore}. */
    public static boolean isStamped(ChunkAccess chunk, DenseOre ore) {
        CompoundTag data = DenserOres.platform().getChunkData(chunk);
        if (data == null) return false;
        int target = stampOf(ore);
        for (int s : data.getIntArray(DATA_KEY)) {
            if (s == target) return true;
        }
        return false;
    }

    private static int stampOf(DenseOre ore) {
        // The stamp mixes the ore id hash with retroGenId, so changing retroGenId gives a new
        // stamp and every chunk counts as unprocessed for that ore.
        return ore.id().toString().hashCode() * 31 + ore.retroGenId();
    }
}
