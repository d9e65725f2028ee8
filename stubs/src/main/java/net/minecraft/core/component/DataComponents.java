// Stand-in: Minecraft's DataComponents; a component type is its name.
package net.minecraft.core.component;

public final class DataComponents {
    public static final String FIRE_RESISTANT = "minecraft:fire_resistant";
}
