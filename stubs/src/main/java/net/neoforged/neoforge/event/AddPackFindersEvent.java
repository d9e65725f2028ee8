// Stand-in: NeoForge's AddPackFindersEvent.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType type;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType type) {
        this.type = type;
    }

    public PackType getPackType() { return type; }
    /**
     * The source is only collected in the list, whereas NeoForge hands it straight to the pack
     * repository being built.
     */
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
    public List<RepositorySource> sources() { return sources; }
}
