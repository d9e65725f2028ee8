/*
 * Sets up client rendering for each dense ore present at startup. It builds block and item model
 * JSON into a map keyed by model id and tints layer 0 of each block and item with
 * DenseAssets.FALLBACK_TINT. It then registers a model loading plugin that parses those strings on
 * request and gives every state of each ore block the same block model.
 */
package torririo.denser_ores.fabric;

import java.util.HashMap;
import java.util.Map;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.client.DenseAssets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1100;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_793;

public class DenserOresFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Filled once here, so ores registered after client init get no generated models.
        Map<class_2960, String> models = new HashMap<>();
        for (DenseOre ore : DenseOreRegistry.all()) {
            models.put(DenseAssets.blockModelId(ore), DenseAssets.blockModel(ore));
            models.put(ore.id().method_45138("item/"), DenseAssets.itemModel(ore));
        }

        class_2248[] blocks = DenseOreRegistry.all().stream().map(DenseOre::block).toArray(class_2248[]::new);
        class_1792[] items = DenseOreRegistry.all().stream().map(DenseOre::item).toArray(class_1792[]::new);

        // Both arrays come from the same list, so they are empty together, and with no ores no
        // color providers are registered.
        if (blocks.length > 0) {
            // Tint layer 0 grey; all other layers stay untinted.
            ColorProviderRegistry.BLOCK.register((state, view, pos, layer) -> layer == 0 ? DenseAssets.FALLBACK_TINT : -1, blocks);
            ColorProviderRegistry.ITEM.register((stack, layer) -> layer == 0 ? DenseAssets.FALLBACK_TINT : -1, items);
        }

        ModelLoadingPlugin.register(plugin -> {
            plugin.resolveModel().register(context -> {
                String json = models.get(context.id());
                // Ids absent from the map yield null, leaving those models to normal loading.
                return json == null ? null : class_793.method_3430(json);
            });
            for (DenseOre ore : DenseOreRegistry.all()) {
                // Every state of the block shares one model instance.
                plugin.registerBlockStateResolver(ore.block(), context -> {
                    class_1100 model = context.getOrLoadModel(DenseAssets.blockModelId(ore));
                    ore.block().method_9595().method_11662().forEach(state -> context.setModel(state, model));
                });
            }
        });
    }
}
