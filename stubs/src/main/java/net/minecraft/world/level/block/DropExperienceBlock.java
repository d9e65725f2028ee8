// Stand-in: Minecraft's DropExperienceBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DropExperienceBlock extends Block {
    /**
     * A fixed amount here; the game's block takes an IntProvider and samples a value per break.
     */
    private final int experience;

    public DropExperienceBlock(int experience, Properties properties) {
        super(properties);
        this.experience = experience;
    }

    @Override
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
        if (dropExperience) popExperience(level, pos, EnchantmentHelper.processBlockExperience(level, stack, experience));
    }

    @Override
    public int getExpDrop(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return experience;
    }
}
