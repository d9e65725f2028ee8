// Stand-in: Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** A block's plain loot: one of its own item. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The loot table and params are ignored, so every block drops one of its own item, and
        // ores give themselves instead of raw ore or gems as in Minecraft.
        ItemStack stack = new ItemStack(state.getBlock());
        return stack.isEmpty() ? List.of() : List.of(stack);
    }

    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
    }

    public float getExplosionResistance() { return properties.explosionResistance; }
    public float defaultDestroyTime() { return properties.destroyTime; }
    public MapColor defaultMapColor() { return properties.mapColor; }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean requiresCorrectToolForDrops;
        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties instrument(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    }
}
