// Stand-in: Minecraft's BlockState: a block with one value per property.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block getBlock() { return owner; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.getName() + " on " + owner);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        // The matching state is found by scanning every possible state, and a value the property
        // does not list ends in NoSuchElementException, whereas Minecraft's setValue throws
        // IllegalArgumentException for a value that is not allowed.
        return owner.getStateDefinition().getPossibleStates().stream()
                .filter(s -> s.values.entrySet().stream().allMatch(e -> e.getValue().equals(e.getKey() == property ? value : values.get(e.getKey()))))
                .findFirst().orElseThrow();
    }

    public int getLightEmission() { return owner.properties.lightEmission.applyAsInt(this); }
    public SoundType getSoundType() { return owner.properties.soundType; }
    public NoteBlockInstrument instrument() { return owner.properties.instrument; }
    public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
    public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }

    public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
        owner.spawnAfterBreak(this, level, pos, stack, dropExperience);
    }

    /** NeoForge's extension: the experience this state drops when broken. */
    public int getExpDrop(Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return owner.getExpDrop(this, level, pos, blockEntity, breaker, tool);
    }
}
