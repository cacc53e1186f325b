// Stand-in for Minecraft's DoorBlock: a door that opens and shuts through its open property (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = BooleanProperty.create("open");

    public DoorBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
        addProperty(f_52727_, false);
    }

    /**
     * Only the state changes here; the game also plays a sound.
     */
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            level.setBlock(pos, state.setValue(f_52727_, open), 10);
        }
    }
}
