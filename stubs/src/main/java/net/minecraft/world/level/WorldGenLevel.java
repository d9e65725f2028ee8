// Stand-in: Minecraft's WorldGenLevel, the level a feature places into.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface WorldGenLevel {
    BlockState getBlockState(BlockPos pos);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    int getMinBuildHeight();
    int getMaxBuildHeight();
    ChunkAccess getChunk(int x, int z);
}
