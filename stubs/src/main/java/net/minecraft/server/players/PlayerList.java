// Stand-in: Minecraft's PlayerList (no players join the stand-in).
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public record PlayerList(MinecraftServer getServer) {
}
