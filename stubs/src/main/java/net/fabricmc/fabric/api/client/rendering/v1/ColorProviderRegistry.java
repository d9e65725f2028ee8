// Stand-in: Fabric API's ColorProviderRegistry, over the game's block and item colours.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.BiConsumer;

import net.minecraft.*;
import net.minecraft.client.color.block.*;
import net.minecraft.client.color.item.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, BlockColor> BLOCK =
            new ColorProviderRegistry<>((p, o) -> BlockColors.INSTANCE.register(p, (Block) o));
    public static final ColorProviderRegistry<class_1792, ItemColor> ITEM =
            new ColorProviderRegistry<>((p, o) -> ItemColors.INSTANCE.register(p, (Item) o));
    private final BiConsumer<P, T> target;

    private ColorProviderRegistry(BiConsumer<P, T> target) {
        this.target = target;
    }

    @SafeVarargs
    public final void register(P provider, T... objects) {
        // Registers each object straight into one static table, whereas Fabric applies providers
        // to the client's colour tables once those exist.
        for (T o : objects) target.accept(provider, o);
    }
}
