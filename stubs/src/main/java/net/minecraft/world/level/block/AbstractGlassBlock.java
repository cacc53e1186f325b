// Stand-in for Minecraft's AbstractGlassBlock: the kind of block glass is (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;

public abstract class AbstractGlassBlock extends Block {
    protected AbstractGlassBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
    }
}
