// Stand-in: NeoForge's OnDatapackSyncEvent (no player: all of them).
package net.neoforged.neoforge.event;

import javax.annotation.Nullable;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;

    public OnDatapackSyncEvent(PlayerList playerList) {
        this.playerList = playerList;
    }

    public PlayerList getPlayerList() { return playerList; }
    /**
     * Always null, unlike NeoForge's, which gives the one player being synced.
     */
    @Nullable public Entity getPlayer() { return null; }
}
