// Stand-in for Minecraft's Heightmap: the kinds of column height the level answers (plain host, not the game's code).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES
    }
}
