// Stand-in: Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ServerLifecycleEvents {
    /**
     * Plain listener lists here, without the invoker that Fabric's events provide.
     */
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>();
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = new Event<>();

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }

    public interface EndDataPackReload {
        void endDataPackReload(MinecraftServer server, ResourceManager resourceManager, boolean success);
    }
}
