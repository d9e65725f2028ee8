// Stand-in: Minecraft's Entity, here the player who breaks a block.
package net.minecraft.world.entity;

public class Entity {
}
