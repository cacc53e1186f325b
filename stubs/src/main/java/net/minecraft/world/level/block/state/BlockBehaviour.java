// Stand-in for Minecraft's BlockBehaviour: a block's destroy speed and solidity, and the base of its states (plain host, not the game's code).
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BlockBehaviour {
    protected final float destroySpeed;
    protected final boolean solid;

    protected BlockBehaviour(float destroySpeed, boolean solid) {
        this.destroySpeed = destroySpeed;
        this.solid = solid;
    }

    public abstract static class BlockStateBase extends StateHolder<Block> {
        protected BlockStateBase(Block owner, Map<Property<?>, Object> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return owner.hasTag(tag);
        }

        public boolean m_60795_() {
            // Only Blocks.AIR counts as air here; the game also counts cave air and void air.
            return owner == Blocks.AIR;
        }

        public boolean m_280296_() {
            return owner.solid;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner.destroySpeed;
        }

        public boolean blocksMotion() {
            // Every non-air state blocks motion here, unlike the game's flowers or torches.
            return !m_60795_();
        }
    }
}
