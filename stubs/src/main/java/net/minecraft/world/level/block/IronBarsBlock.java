// Stand-in for Minecraft's IronBarsBlock: the kind of block iron bars and glass panes are (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class IronBarsBlock extends Block {
    public IronBarsBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
    }
}
