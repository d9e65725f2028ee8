// Stand-in: Minecraft's BlockModel, kept as the JSON it was read from.
package net.minecraft.client.renderer.block.model;

import com.google.gson.*;

import net.minecraft.class_793;
import net.minecraft.client.resources.model.UnbakedModel;

public class BlockModel extends class_793 implements UnbakedModel {
    private final JsonObject json;

    private BlockModel(JsonObject json) {
        this.json = json;
    }

    public static BlockModel fromString(String json) { return new BlockModel(JsonParser.parseString(json).getAsJsonObject()); }
    public JsonObject json() { return json; }
}
