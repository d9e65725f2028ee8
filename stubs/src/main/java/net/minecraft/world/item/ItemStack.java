// Stand-in: Minecraft's ItemStack, with its enchantments.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private int count;
    final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    /**
     * This is always 64 here, while Minecraft reads the limit from the item, so some items stack
     * only to 16 or 1.
     */
    public int getMaxStackSize() { return 64; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }
    @Override public String toString() { return count + " " + item; }
}
