// Stand-in for Minecraft's LevelHeightAccessor: the vertical bounds of a level (plain host, not the game's code).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();
}
