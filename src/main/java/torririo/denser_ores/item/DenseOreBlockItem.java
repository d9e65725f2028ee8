/*
 * Item form of a dense ore block that takes its display name from the block it was built with, the
 * same for every stack.
 */
package torririo.denser_ores.item;

import torririo.denser_ores.block.DenseOreBlock;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Block item whose name is taken from its dense ore block. */
public class DenseOreBlockItem extends BlockItem
{
    private final DenseOreBlock denseBlock;

    public DenseOreBlockItem(DenseOreBlock block, Item.Properties properties)
    {
        super(block, properties);
        this.denseBlock = block;
    }

    @Override
    public Component getName(ItemStack stack)
    {
        // The stack argument is ignored, so the name never depends on the stack's data.
        return denseBlock.getName();
    }
}
