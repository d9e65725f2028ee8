// Stand-in: DataFixerUpper's Codec, decoding from Gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return json -> decode(json.get(name));
    }
}
