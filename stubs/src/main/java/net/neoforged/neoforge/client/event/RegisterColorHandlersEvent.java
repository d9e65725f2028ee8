// Stand-in: NeoForge's RegisterColorHandlersEvent, over the game's block and item colours.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.block.*;
import net.minecraft.client.color.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Block extends RegisterColorHandlersEvent {
        /**
         * This registers into the shared BlockColors.INSTANCE, whereas NeoForge's event registers
         * into the BlockColors instance it carries.
         */
        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { BlockColors.INSTANCE.register(color, blocks); }
    }

    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor color, ItemLike... items) { ItemColors.INSTANCE.register(color, items); }
    }
}
