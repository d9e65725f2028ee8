// Stand-in: NeoForge's game bus, built with the real net.neoforged:bus; it refuses mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("This bus only accepts game events, not the mod-bus event " + type);
        }
    }).build();
}
