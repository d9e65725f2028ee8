// Stand-in: Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.class_1792;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike, class_1792 {
    public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();
    private final DataComponentMap components;

    public Item(Properties properties) {
        components = new DataComponentMap(Set.copyOf(properties.components));
    }

    public DataComponentMap components() { return components; }
    @Override public Item asItem() { return this; }

    public String getDescriptionId() {
        var id = BuiltInRegistries.ITEM.getKey(this);
        // Slashes in the path stay as they are, unlike Minecraft, which turns them into dots as
        // the block's id here does.
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private final Set<String> components = new HashSet<>();

        public Properties fireResistant() {
            components.add(DataComponents.FIRE_RESISTANT);
            return this;
        }
    }
}
