// Stand-in for Minecraft's Registry: only a type marker for registry keys (plain host, not the game's code).
package net.minecraft.core;

public interface Registry<T> {
}
