// Stand-in for Minecraft's StainedGlassPaneBlock: the kind of block a stained glass pane is; the host has none (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class StainedGlassPaneBlock extends IronBarsBlock {
    public StainedGlassPaneBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
    }
}
