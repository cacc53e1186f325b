// Stand-in for Minecraft's BlockTags: the block tags the mod reads; which blocks carry them is set in Blocks (plain host, not the game's code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13049_ = new TagKey<>(new ResourceLocation("minecraft", "impermeable"));
    public static final TagKey<Block> f_13103_ = new TagKey<>(new ResourceLocation("minecraft", "doors"));
    public static final TagKey<Block> f_13106_ = new TagKey<>(new ResourceLocation("minecraft", "logs"));
}
