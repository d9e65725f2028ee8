// Stand-in: Fabric API's ServerChunkEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ServerChunkEvents {
    /**
     * A plain listener list here, without the invoker of Fabric's events.
     */
    public static final Event<Load> CHUNK_LOAD = new Event<>();
    public static final Event<Generate> CHUNK_GENERATE = new Event<>();

    public interface Load {
        void onChunkLoad(ServerLevel level, LevelChunk chunk);
    }

    public interface Generate {
        void onChunkGenerate(ServerLevel level, LevelChunk chunk);
    }
}
