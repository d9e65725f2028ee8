package torririo.denser_ores.worldgen;

import java.util.HashSet;
import java.util.Set;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.DenserOres;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Retro-generates dense ores into already-generated chunks as they load.
 *
 * <p>When a chunk that pre-dates this mod first loads, a dense-ore block will not yet exist in it,
 * so it is generated in now. To avoid duplicating ore in chunks that already received dense ore at
 * fresh generation time, presence is tracked with a per-chunk {@link DenseOreGenerator#stamp chunk stamp}
 * rather than by scanning: a {@link DenseOreGenerator#isStamped stamped} chunk is skipped, so processing
 * is one-shot and cheap thereafter. Only ores not yet stamped are converted/stamped now; changing an
 * ore's retro-gen id changes its stamp, so that ore alone runs again on loaded chunks.
 */
public final class RetroGen {
    private RetroGen() {}

    /**
     * newlyGenerated separates chunks made this session from older ones; only older ones are
     * converted.
     */
    public static void onChunkLoad(ServerLevel level, LevelChunk chunk, boolean newlyGenerated) {
        if (!DenserOres.config().generation.enabled || !DenserOres.config().generation.retroGen) return;
        if (DenseOreRegistry.isEmpty()) return;
        // Only ores this chunk hasn't yet been processed for.
        Set<DenseOre> todo = new HashSet<>();
        for (DenseOre ore : DenseOreRegistry.all()) {
            if (!DenseOreGenerator.isStamped(chunk, ore)) todo.add(ore);
        }
        // Every ore is already stamped, so nothing is converted and the chunk data is left
        // untouched.
        if (todo.isEmpty()) return;
        // Freshly generated chunks already got dense ores at generation time via DenseOresFeature; here
        // we just stamp them so retro-gen never touches them. Only pre-existing chunks need converting.
        if (!newlyGenerated) {
            // Deterministic per-chunk stream, seeded independently of chunk-generation order, so the
            // same chunk always processes identically.
            long chunkSeed = level.getSeed() ^ (chunk.getPos().toLong() * 0x9E3779B97F4A7C15L);
            RandomSource random = RandomSource.create(chunkSeed);
            int replaced = DenseOreGenerator.convert(new DenseOreGenerator.Access() {
                @Override public BlockState get(BlockPos pos) { return chunk.getBlockState(pos); }
                // Writes go straight into the chunk rather than through the level.
                @Override public void set(BlockPos pos, BlockState state) { chunk.setBlockState(pos, state, false); }
            }, chunk.getPos(), level.getMinBuildHeight(), level.getMaxBuildHeight(), random, todo);
            if (replaced > 0) DenserOres.LOGGER.debug("Retro-generated {} dense ores in {}", replaced, chunk.getPos());
        }
        // This also runs for new chunks, so ores the feature left unstamped are marked without any
        // conversion.
        DenseOreGenerator.stamp(chunk, todo);
    }
}
