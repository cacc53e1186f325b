// Stand-in for Minecraft's Tag: one NBT value (plain host, not the game's code).
package net.minecraft.nbt;

public interface Tag {
    String getAsString();
}
