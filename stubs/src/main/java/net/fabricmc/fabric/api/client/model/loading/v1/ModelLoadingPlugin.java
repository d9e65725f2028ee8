// Stand-in: Fabric API's model loading plugins, with ModelResolver and BlockStateResolver.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.*;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1100;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();
    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }
    void onInitializeModelLoader(Context pluginContext);

    /**
     * Offers only model resolving and block-state resolvers. Fabric's context has more hooks, such
     * as adding models and modifying them on load.
     */
    interface Context {
        Event<ModelResolver> resolveModel();
        void registerBlockStateResolver(Block block, BlockStateResolver resolver);
    }

    interface ModelResolver {
        @Nullable UnbakedModel resolveModel(ResolverContext context);
    }

    interface ResolverContext {
        ResourceLocation id();
    }

    interface BlockStateResolver {
        void resolveBlockStates(BlockStateContext context);
    }

    interface BlockStateContext {
        class_1100 getOrLoadModel(ResourceLocation id);
        void setModel(BlockState state, class_1100 model);
    }
}
