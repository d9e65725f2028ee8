// Stand-in: Fabric's intermediary name for ChunkAccess.
package net.minecraft;

import net.minecraft.world.level.ChunkPos;

public abstract class class_2791 {
    public abstract ChunkPos method_12004();
}
