package torririo.denser_ores.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The dense sibling of a base with {@code LIT}: its states carry {@code LIT}, unlit by default,
 * and each gives off the light the base gives off with {@code LIT} set the same way.
 */
public class DenseLitOreBlock extends DenseOreBlock {

    public DenseLitOreBlock(Block base) {
        super(base, propertiesFrom(base).lightLevel(state -> base.defaultBlockState()
                .setValue(BlockStateProperties.LIT, state.getValue(BlockStateProperties.LIT)).getLightEmission()));
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.LIT);
    }
}
