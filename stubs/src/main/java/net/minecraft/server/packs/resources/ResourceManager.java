// Stand-in: Minecraft's ResourceManager (the stand-in reads data packs itself).
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
