// Stand-in: Fabric's intermediary name for ResourceLocation, its empty supertype.
package net.minecraft;

public abstract class class_2960 {
}
