// Stand-in for Minecraft's Blocks: the few blocks this host knows (plain host, not the game's code).
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;
import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block("air", "Air", 0.0F, false, Set.of());
    public static final Block STONE = new Block("stone", "Stone", 1.5F, true, Set.of());
    public static final Block DIRT = new Block("dirt", "Dirt", 0.5F, true, Set.of());
    public static final Block GRASS_BLOCK = new Block("grass_block", "Grass Block", 0.6F, true, Set.of());
    public static final Block BEDROCK = new Block("bedrock", "Bedrock", -1.0F, true, Set.of());
    public static final Block f_50058_ = new AbstractGlassBlock("glass", "Glass", 0.3F, true, Set.of(BlockTags.f_13049_)) {};
    public static final Block f_50185_ = new IronBarsBlock("glass_pane", "Glass Pane", 0.3F, false, Set.of());
    public static final Block f_50183_ = new IronBarsBlock("iron_bars", "Iron Bars", 5.0F, false, Set.of());
    public static final Block OAK_DOOR = new DoorBlock("oak_door", "Oak Door", 3.0F, false, Set.of(BlockTags.f_13103_));
    public static final Block RED_BED = new BedBlock("red_bed", "Red Bed", 0.2F, false, Set.of());
    public static final Block OAK_LOG = new Block("oak_log", "Oak Log", 2.0F, true, Set.of(BlockTags.f_13106_));

    private static final List<Block> ALL = List.of(AIR, STONE, DIRT, GRASS_BLOCK, BEDROCK, f_50058_, f_50185_, f_50183_,
            OAK_DOOR, RED_BED, OAK_LOG);

    /**
     * Unknown ids give null here, while the game's block registry falls back to air. Only the
     * eleven blocks listed above are known.
     */
    public static Block byId(String id) {
        String full = id.contains(":") ? id : "minecraft:" + id;
        for (Block block : ALL) {
            if (block.getId().toString().equals(full)) {
                return block;
            }
        }
        return null;
    }
}
