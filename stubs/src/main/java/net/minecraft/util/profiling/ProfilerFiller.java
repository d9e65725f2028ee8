// Stand-in: Minecraft's ProfilerFiller (no profiling here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
