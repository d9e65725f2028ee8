package torririo.denser_ores.worldgen;

import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.DenserOres;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * World-generation {@link Feature} that converts ores into dense ores as chunks are generated, for
 * every registered dense ore, spread randomly through the configured height band.
 *
 * <p>It only replaces existing base ore blocks and never places new ones.
 */
public class DenseOresFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Single shared instance; register() adds it to the feature registry under "dense_ores".
     */
    public static final DenseOresFeature INSTANCE = new DenseOresFeature();

    private DenseOresFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    public static void register() {
        Registry.register(BuiltInRegistries.FEATURE, DenserOres.id("dense_ores"), INSTANCE);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // An early return writes no stamp, so these chunks stay eligible for retro-gen if
        // generation is enabled later.
        if (!DenserOres.config().generation.enabled || DenseOreRegistry.isEmpty()) return false;
        final WorldGenLevel level = context.level();
        // Only the chunk is taken from the origin; convert covers the full 16x16 column wherever
        // the origin lies in it.
        ChunkPos chunk = new ChunkPos(context.origin());
        // A null filter lets every registered ore convert.
        int replaced = DenseOreGenerator.convert(new DenseOreGenerator.Access() {
            @Override public BlockState get(BlockPos pos) { return level.getBlockState(pos); }
            // UPDATE_CLIENTS sends the change to clients without neighbour updates.
            @Override public void set(BlockPos pos, BlockState state) { level.setBlock(pos, state, Block.UPDATE_CLIENTS); }
        }, chunk, level.getMinBuildHeight(), level.getMaxBuildHeight(), context.random(), null);
        // Stamp every dense ore (they all had a chance to convert) so retro-gen never reprocesses this chunk.
        DenseOreGenerator.stamp(level.getChunk(chunk.x, chunk.z), DenseOreRegistry.all());
        // Placement is reported only when at least one block changed.
        return replaced > 0;
    }
}
