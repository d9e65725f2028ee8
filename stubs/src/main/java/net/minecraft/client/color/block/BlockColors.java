// Stand-in: Minecraft's BlockColors: the colour handler of each block.
package net.minecraft.client.color.block;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public static final BlockColors INSTANCE = new BlockColors();
    private final Map<Block, BlockColor> colors = new IdentityHashMap<>();

    public void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) colors.put(block, color);
    }

    /** -1 (untinted) for blocks without a handler. */
    public int getColor(BlockState state, int tintIndex) {
        BlockColor color = colors.get(state.getBlock());
        return color == null ? -1 : color.getColor(state, null, null, tintIndex);
    }
}
