/*
 * When TagLoader.build returns, passes the loader's directory and the tag map it just built to
 * DenseTags.inject. This happens for every loader, and the directory is the only hint of which
 * registry the entries belong to.
 */
package torririo.denser_ores.mixin;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import torririo.denser_ores.DenseTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagLoader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands every built block and item tag map to {@link DenseTags#inject}. */
@Mixin(TagLoader.class)
public abstract class TagLoaderMixin<T> {

    @Shadow
    @Final
    private String directory;

    @SuppressWarnings("unchecked")
    @Inject(method = "build", at = @At("RETURN"))
    private void denser_ores$injectDenseTags(Map<ResourceLocation, List<TagLoader.EntryWithSource>> entries,
                                             CallbackInfoReturnable<Map<ResourceLocation, Collection<T>>> cir) {
        // The double cast through Map<?, ?> drops T, which the mixin cannot name. The returned map
        // itself is passed, so any change that inject makes lands in the map the game goes on to
        // use.
        DenseTags.inject(directory, (Map<ResourceLocation, Collection<Object>>) (Map<?, ?>) cir.getReturnValue());
    }
}
