// Stand-in: Minecraft's LevelChunk: stone between the build limits, other states kept by position.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final ServerLevel level;
    private final Map<BlockPos, BlockState> states = new HashMap<>();

    public LevelChunk(ServerLevel level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public BlockState getBlockState(BlockPos pos) {
        if (pos.getY() < level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight()) return Blocks.AIR.defaultBlockState();
        return states.getOrDefault(pos, Blocks.STONE.defaultBlockState());
    }

    /**
     * This returns the old state even when it equals the new one, whereas Minecraft's LevelChunk
     * returns null in that case.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = getBlockState(pos);
        states.put(pos.immutable(), state);
        setUnsaved(true);
        return old;
    }

    /** Every state other than stone, by position. */
    public Map<BlockPos, BlockState> states() { return states; }
}
