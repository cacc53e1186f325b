// Stand-in for Minecraft's BlockGetter: reads blocks and clips rays through them (plain host, not the game's code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState m_8055_(BlockPos pos);

    BlockHitResult m_45547_(ClipContext context);
}
