// Stand-in: Minecraft's BlockEntity (ores have none).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
