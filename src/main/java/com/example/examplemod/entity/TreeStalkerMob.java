/*
 * A stationary mob that, on each server tick, takes the nearest player from m_45930_(this, 15.0D),
 * turns its look control toward them and, once that player is within 5 blocks, plays a sound at
 * its own position and removes itself. checkTreeSpawnRules is a static spawn predicate and is
 * never called from the tick. It passes only when a block tagged BlockTags.f_13106_ lies near the
 * spawn position and the block below passes m_280296_.
 */
package com.example.examplemod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class TreeStalkerMob extends PathfinderMob {
    public TreeStalkerMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            Player nearestPlayer = this.m_9236_().m_45930_(this, 15.0D);
            if (nearestPlayer != null) {
                this.m_21563_().m_24960_(nearestPlayer, 30.0F, 30.0F);
                // The squared distance avoids a square root. The limit of 25 is 5 squared, so a
                // player 4 blocks away (16) triggers and one 6 blocks away (36) does not.
                double distanceSq = this.m_20280_(nearestPlayer);
                if (distanceSq <= 25.0D) {
                    triggerJumpscareAndDespawn();
                }
            }
        }
    }
    /**
     * The sound is played at this mob's coordinates with a null player argument before removal, so
     * the call does not depend on any player field of this mob.
     */
    private void triggerJumpscareAndDespawn() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11850_,
                SoundSource.HOSTILE, 1.5F, 0.5F);
        this.m_146870_();
    }
    public static boolean checkTreeSpawnRules(EntityType<TreeStalkerMob> type, LevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        boolean nearTree = false;
        // Scans a box 5 wide, 4 tall (from one below to two above) and 5 deep around pos, 100
        // positions in all, and stops at the first tagged block.
        for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-2, -1, -2), pos.m_7918_(2, 2, 2))) {
            if (level.m_8055_(checkPos).m_204336_(BlockTags.f_13106_)) {
                nearTree = true;
                break;
            }
        }
        // Both tests must pass: a tagged block found in the box, and the block directly under pos
        // satisfying m_280296_.
        return nearTree && level.m_8055_(pos.m_7495_()).m_280296_();
    }
}
