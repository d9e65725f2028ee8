// Stand-in: Fabric's intermediary name for UnbakedModel, its empty supertype.
package net.minecraft;

public interface class_1100 {
}
