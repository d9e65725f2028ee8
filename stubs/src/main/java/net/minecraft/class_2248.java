// Stand-in: Fabric's intermediary name for Block, its empty supertype.
package net.minecraft;

public interface class_2248 {
}
