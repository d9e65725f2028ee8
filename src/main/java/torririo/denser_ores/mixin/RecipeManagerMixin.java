/*
 * Before RecipeManager.apply runs its body, swaps the recipe JSON map it was given for the map
 * that DenseRecipeCopies.apply returns. The copies are then parsed together with every other
 * recipe on each data load.
 */
package torririo.denser_ores.mixin;

import com.google.gson.JsonElement;

import java.util.Map;

import torririo.denser_ores.DenseRecipeCopies;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Gives the recipe manager the recipe JSON with the dense machine recipe copies added. */
@Mixin(RecipeManager.class)
public abstract class RecipeManagerMixin {

    /**
     * HEAD with argsOnly rewrites the Map parameter before apply reads it. Whatever map comes
     * back, the same one or a new one, is the map the manager parses.
     */
    @ModifyVariable(method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V",
            at = @At("HEAD"), argsOnly = true)
    private Map<ResourceLocation, JsonElement> denser_ores$addRecipeCopies(Map<ResourceLocation, JsonElement> recipes) {
        return DenseRecipeCopies.apply(recipes);
    }
}
