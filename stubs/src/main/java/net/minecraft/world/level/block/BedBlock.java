// Stand-in for Minecraft's BedBlock: a bed with a facing, north by default (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;

public class BedBlock extends HorizontalDirectionalBlock {
    public BedBlock(String path, String name, float destroySpeed, boolean solid, Set<TagKey<Block>> tags) {
        super(path, name, destroySpeed, solid, tags);
        // Only facing is set here; the game's bed also has part and occupied properties.
        addProperty(f_54117_, Direction.NORTH);
    }
}
