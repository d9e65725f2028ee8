// Stand-in: Fabric's intermediary name for Item, its empty supertype.
package net.minecraft;

public interface class_1792 {
}
