// Stand-in for Minecraft's EntityDataSerializer: the value kind of a synched entity field (plain host, not the game's code).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
