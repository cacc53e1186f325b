/*
 * A mob that stays put until the nearest player returned by m_45930_(this, 50) looks almost
 * straight at its eyes with no block in between. That moment sets the synced AGGRO flag, targets
 * the player, raises Attributes.f_22279_ from 0.0 to 0.7 and plays ModSounds.YELL. While aggro,
 * m_8119_ counts survivalTimer down and removes the mob at zero or when its target is dead, and
 * m_8024_ breaks the two blocks in front of it every third tick. Nothing resets AGGRO, so the
 * trigger fires at most once per mob.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ObserverStalkerMob extends PathfinderMob {

    /**
     * Held in SynchedEntityData rather than a plain field so the flag travels with the entity's
     * synced data. Its default is registered in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> AGGRO = SynchedEntityData.m_135353_(ObserverStalkerMob.class,
            EntityDataSerializers.f_135035_);

    /**
     * Only decremented while aggro, once per server tick. At 20 ticks per second, 1000 gives about
     * 50 seconds before removal. It is not written to NBT here, so a reloaded mob starts again
     * from 1000.
     */
    private int survivalTimer = 1000;

    public ObserverStalkerMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The accessor must be defined here before isAggro or triggerAggro read or write it.
        this.f_19804_.m_135372_(AGGRO, false);
    }

    /**
     * The 0.0 starting value for f_22279_ is what keeps the mob still; triggerAggro is the only
     * place that raises it, to 0.7.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 100.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6052_() {
        return false;
    }

    @Override
    public boolean m_8077_() {
        return false;
    }

    public boolean isAggro() {
        return this.f_19804_.m_135370_(AGGRO);
    }

    public void triggerAggro(Player target) {
        // Runs only where f_46443_ is false and only while AGGRO is still false, so repeated calls
        // after the first do nothing.
        if (!this.m_9236_().f_46443_ && !this.isAggro()) {
            this.f_19804_.m_135381_(AGGRO, true);
            this.m_6710_(target);

            // The instance is checked for null before its base value is changed; the sound below
            // plays either way.
            if (this.m_21051_(Attributes.f_22279_) != null) {
                this.m_21051_(Attributes.f_22279_).m_22100_(0.7D);
            }

            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.YELL.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_)
            return;

        if (this.isAggro()) {
            // A dead target removes the mob at once. If the target reference becomes null, only
            // the timer below ends it.
            if (this.m_5448_() != null && (this.m_5448_().m_21224_() || this.m_5448_().m_21223_() <= 0)) {
                this.m_146870_();
                return;
            }

            // Example: when triggered at tick T, the mob is removed at tick T+1000 unless its
            // target dies first.
            survivalTimer--;
            if (survivalTimer <= 0) {
                this.m_146870_();
            }
        } else {
            // A null result fails the instanceof test, so with no player in range nothing happens
            // this tick.
            Player nearPlayer = this.m_9236_().m_45930_(this, 50);
            if (nearPlayer instanceof ServerPlayer serverPlayer) {
                if (isPlayerLookingDirectlyAtMe(serverPlayer)) {
                    triggerAggro(serverPlayer);
                }
            }
        }
    }

    /**
     * Compares the player's normalized look vector with the normalized vector from the player's
     * eyes to this mob's eyes. A dot product of at least 0.985 means roughly within 10 degrees,
     * since cos 10° is about 0.985. For example, 5° off gives about 0.996 and passes, while 15°
     * gives about 0.966 and fails.
     */
    private boolean isPlayerLookingDirectlyAtMe(ServerPlayer player) {
        Vec3 playerEyePos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F).m_82541_();

        Vec3 mobEyePos = this.m_20299_(1.0F);
        Vec3 toMob = mobEyePos.m_82546_(playerEyePos).m_82541_();

        double dot = lookVec.m_82526_(toMob);

        if (dot < 0.985D)
            return false;

        // The ray checks only block colliders and ignores fluids, so water between the player and
        // the mob does not block the trigger.
        ClipContext context = new ClipContext(
                playerEyePos,
                mobEyePos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player);
        // A MISS means no block collider lies on the line between the two eye positions.
        return this.m_9236_().m_45547_(context).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        if (this.isAggro() && this.m_5448_() != null) {
            // Co 3 ticki niszczy bloki przed sobą
            if (this.f_19797_ % 3 == 0) {
                // frontPos is one block from the mob's position in the m_6350_ direction. The loop
                // covers that position and the one above it.
                BlockPos frontPos = this.m_20183_().m_121945_(this.m_6350_());

                for (int yOffset = 0; yOffset <= 1; yOffset++) {
                    BlockPos targetBlock = frontPos.m_6630_(yOffset);
                    // Blocks that satisfy m_60795_ are skipped, as are blocks whose m_60800_ value
                    // is negative. Every other block is passed to m_46961_ with true.
                    if (!this.m_9236_().m_8055_(targetBlock).m_60795_()
                            && this.m_9236_().m_8055_(targetBlock).m_60800_(this.m_9236_(), targetBlock) >= 0) {
                        this.m_9236_().m_46961_(targetBlock, true);
                    }
                }
            }
        }
    }
}
