// Stand-in: Fabric's intermediary name for BlockModel.
package net.minecraft;

import net.minecraft.client.renderer.block.model.BlockModel;

public abstract class class_793 {
    public static BlockModel method_3430(String json) {
        return BlockModel.fromString(json);
    }
}
