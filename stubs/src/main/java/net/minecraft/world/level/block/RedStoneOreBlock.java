// Stand-in: Minecraft's RedStoneOreBlock: LIT, light and dust particles while lit.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class RedStoneOreBlock extends DropExperienceBlock {
    public RedStoneOreBlock(Properties properties) {
        super(3, properties.lightLevel(s -> s.getValue(BlockStateProperties.LIT) ? 9 : 0));
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.LIT);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // The random source is ignored and only one dust particle is recorded, while Minecraft
        // spawns dust beside each open face.
        if (state.getValue(BlockStateProperties.LIT)) level.addParticle("minecraft:dust", pos);
    }
}
