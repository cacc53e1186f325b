/*
 * A PathfinderMob that adds a MeleeAttackGoal and a Player-targeting NearestAttackableTargetGoal.
 * In m_8024_ it clears blocks ahead of itself whenever m_5448_ returns a target. The constructor
 * only forwards to the superclass.
 */
package com.example.examplemod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BedStalkerMob extends PathfinderMob {

    public BedStalkerMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Chains four m_22268_ calls onto the PathfinderMob base builder, each setting one attribute
     * to the listed value, so another attribute means another link in the chain.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.38)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        // The superclass step runs first, so the block-breaking below only adds to the inherited
        // behaviour rather than replacing it.
        super.m_8024_(); 

        // While chasing, break the two blocks in front of it every 4 ticks (unbreakable blocks are skipped)
        if (this.m_5448_() != null && f_19797_ % 4 == 0) {
            // frontPos is m_20183_ moved by m_121945_ toward the direction m_6350_ returns; the
            // loop then checks that cell (yOffset 0) and the cell m_6630_(1) gives above it.
            BlockPos frontPos = this.m_20183_().m_121945_(this.m_6350_());

            for (int yOffset = 0; yOffset <= 1; yOffset++) {
                BlockPos targetBlock = frontPos.m_6630_(yOffset);
                
                // A cell is broken only when m_60795_ is false and m_60800_ is not negative; a
                // negative m_60800_ result leaves the cell alone, so this test must stay ahead of
                // m_46961_.
                if (!this.m_9236_().m_8055_(targetBlock).m_60795_() && 
                    this.m_9236_().m_8055_(targetBlock).m_60800_(this.m_9236_(), targetBlock) >= 0) {
                    this.m_9236_().m_46961_(targetBlock, true);
                }
            }
        }
    }
}
