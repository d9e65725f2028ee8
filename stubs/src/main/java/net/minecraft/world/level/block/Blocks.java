// Stand-in: Minecraft's Blocks: the vanilla blocks that the stand-in world is made of.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6F).requiresCorrectToolForDrops()));

    static {
        register("redstone_ore", new RedStoneOreBlock(ore()));
        register("diamond_ore", new DropExperienceBlock(5, ore()));
        // Each ore drops one fixed amount here, where Minecraft rolls from a range, such as 0 to 2
        // for coal ore.
        String[] ores = {"coal_ore:1", "iron_ore:0", "copper_ore:0", "gold_ore:0", "lapis_ore:3", "emerald_ore:5"};
        for (String ore : ores) {
            String[] parts = ore.split(":");
            int xp = Integer.parseInt(parts[1]);
            register(parts[0], new DropExperienceBlock(xp, ore()));
            // Deepslate ores keep the stone map colour here, while Minecraft gives them the
            // deepslate colour.
            register("deepslate_" + parts[0], new DropExperienceBlock(xp, ore().strength(4.5F, 3F).sound(SoundType.DEEPSLATE)));
        }
        register("deepslate_redstone_ore", new RedStoneOreBlock(ore().strength(4.5F, 3F).sound(SoundType.DEEPSLATE)));
        register("deepslate_diamond_ore", new DropExperienceBlock(5, ore().strength(4.5F, 3F).sound(SoundType.DEEPSLATE)));
        register("nether_gold_ore", new DropExperienceBlock(1, ore().mapColor(MapColor.NETHER).sound(SoundType.NETHER_ORE)));
        register("nether_quartz_ore", new DropExperienceBlock(3, ore().mapColor(MapColor.NETHER).sound(SoundType.NETHER_ORE)));
        register("ancient_debris", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).strength(30F, 1200F)
                .sound(SoundType.ANCIENT_DEBRIS).requiresCorrectToolForDrops()));
    }

    private static Properties ore() {
        return Properties.of().mapColor(MapColor.STONE).strength(3F, 3F).requiresCorrectToolForDrops();
    }

    private static Block register(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(path), block);
    }
}
