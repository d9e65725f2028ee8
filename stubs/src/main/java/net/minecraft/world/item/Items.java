// Stand-in: Minecraft's Items: the vanilla block items and the items ores give.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties()));

    static {
        BuiltInRegistries.BLOCK.holders().stream().filter(h -> h.value() != Blocks.AIR).toList().forEach(h -> Registry.register(BuiltInRegistries.ITEM,
                h.key().location(), new BlockItem(h.value(), h.key().location().getPath().equals("ancient_debris") ? new Item.Properties().fireResistant() : new Item.Properties())));
        for (String path : new String[]{"coal", "raw_iron", "iron_ingot", "raw_copper", "copper_ingot", "raw_gold", "gold_ingot", "gold_nugget", "lapis_lazuli",
                "redstone", "diamond", "emerald", "quartz", "netherite_scrap", "diamond_pickaxe"}) {
            // diamond_pickaxe becomes a plain Item here, not a tool item as in Minecraft.
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(path),
                    path.startsWith("netherite") ? new Item(new Item.Properties().fireResistant()) : new Item(new Item.Properties()));
        }
    }
}
