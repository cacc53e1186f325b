// Stand-in for Minecraft's Difficulty: the game's difficulty levels (plain host, not the game's code).
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
