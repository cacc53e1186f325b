// Stand-in for Minecraft's LevelReader: heightmaps and empty blocks (plain host, not the game's code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    int m_6924_(Heightmap.Types type, int x, int z);

    boolean m_46859_(BlockPos pos);
}
