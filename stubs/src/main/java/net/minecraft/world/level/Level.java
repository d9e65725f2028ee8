// Stand-in: Minecraft's Level; records what breaking and ticking blocks drop and show.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    public int experienceDropped;
    public final List<String> particles = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public ResourceKey<Level> method_27983() { return dimension; }
    public abstract RegistryAccess registryAccess();
    public abstract BlockState getBlockState(BlockPos pos);
    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);
    /**
     * These are fixed overworld limits, while Minecraft takes the build height from the dimension
     * type.
     */
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public void addParticle(String particle, BlockPos pos) { particles.add(particle + " at " + pos); }
}
