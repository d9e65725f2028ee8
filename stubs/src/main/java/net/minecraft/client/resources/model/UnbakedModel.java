// Stand-in: Minecraft's UnbakedModel.
package net.minecraft.client.resources.model;

import net.minecraft.class_1100;

/**
 * Empty here, whereas the game's declares the model-baking methods.
 */
public interface UnbakedModel extends class_1100 {
}
