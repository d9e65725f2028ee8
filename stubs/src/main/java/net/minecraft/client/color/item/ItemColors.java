// Stand-in: Minecraft's ItemColors: the colour handler of each item.
package net.minecraft.client.color.item;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    public static final ItemColors INSTANCE = new ItemColors();
    private final Map<Item, ItemColor> colors = new IdentityHashMap<>();

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) colors.put(item.asItem(), color);
    }

    /** -1 (untinted) for items without a handler. */
    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.getItem());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
