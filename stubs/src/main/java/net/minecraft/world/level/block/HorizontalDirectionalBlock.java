// Stand-in for Minecraft's HorizontalDirectionalBlock: a block that faces one horizontal direction (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Accepts any direction, unlike the game's.
 */
public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = DirectionProperty.create("facing");

    protected HorizontalDirectionalBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
    }
}
