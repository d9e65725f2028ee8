// Stand-in: Minecraft's RandomSource over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return random::nextInt;
    }
}
