// Stand-in: Fabric's intermediary name for BuiltInRegistries, holding its fields.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;

public final class class_7923 {
    public static final Registry<Block> field_41175 = BuiltInRegistries.BLOCK;
    public static final Registry<CreativeModeTab> field_44687 = BuiltInRegistries.CREATIVE_MODE_TAB;
}
