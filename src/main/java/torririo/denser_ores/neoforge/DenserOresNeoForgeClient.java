/*
 * Client-only colour setup on the mod bus. It registers one shared handler for all dense ore
 * blocks and one for their items. Both read DenseOreRegistry.all() when the event fires, so only
 * ores registered by then are tinted.
 */
package torririo.denser_ores.neoforge;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenseOreRegistry;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "denser_ores", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DenserOresNeoForgeClient
{
    private static final int ORE_TINT = 0xA8A8A8;

    private DenserOresNeoForgeClient()
    {
    }

    // tint layer 0 of every dense ore is darkened with a constant grey; other layers stay untinted
    @SubscribeEvent
    public static void blockColors(RegisterColorHandlersEvent.Block event)
    {
        var blocks = DenseOreRegistry.all().stream().map(DenseOre::block).toArray(Block[]::new);
        // Registration is skipped when no dense ores exist, so an empty array is never passed.
        if (blocks.length > 0)
        {
            event.register((state, level, pos, tintIndex) -> tintIndex == 0 ? ORE_TINT : -1, blocks);
        }
    }

    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.Item event)
    {
        var items = DenseOreRegistry.all().stream().map(DenseOre::item).toArray(Item[]::new);
        if (items.length > 0)
        {
            // Items use the same rule as blocks, so inventory icons match the placed blocks.
            event.register((stack, tintIndex) -> tintIndex == 0 ? ORE_TINT : -1, items);
        }
    }
}
