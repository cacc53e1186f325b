/*
 * A Monster that, on the server, watches the nearest player within 64 blocks and runs a two-stage
 * chase. When that player comes within 20, it sets isAggressive, starts a 600-count timer, applies
 * an effect and plays SCARY_AMBIENCE. While aggressive, each m_8119_ call paths toward the player,
 * turns the body while farther than 3 and counts the timer down. Form 0 then rolls into form 1
 * with a fresh timer, and the end of form 1 removes the mob. m_7380_ and m_7378_ write and read
 * isAggressive, form and chaseTicksRemaining under matching keys, and stopAmbienceSound runs
 * before each removal path.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BillboardMob extends Monster {

    /**
     * In this class, only m_8119_ and m_7378_ write this flag, and m_8119_ only ever sets it to
     * true, so a mob starts its chase at most once.
     */
    private boolean isAggressive = false;
    /**
     * 0 is the first chase and 1 the second; setForm accepts any int, and any value other than 0
     * acts like 1, ending with removal when the timer runs out.
     */
    private int form = 0;
    private int chaseTicksRemaining = 0;
    private static final int CHASE_DURATION_TICKS = 600;

    private Player targetedPlayer = null;

    public BillboardMob(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4D, false));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    /**
     * Ignores type, position, spawn type and randomness; the only rejection is PEACEFUL
     * difficulty.
     */
    public static boolean checkMobSpawnRules(EntityType<BillboardMob> type, Level level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Searches within 64.0 of the mob's coordinates; a player beyond that gives null, which
        // removes a mob that is already aggressive.
        Player nearestPlayer = this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 64.0, false);

        if (nearestPlayer != null && nearestPlayer.m_6084_()) {
            double distanceToPlayer = this.m_20270_(nearestPlayer);

            // A player at 25 is ignored, while one at 18 starts the chase. The !isAggressive guard
            // keeps the timer, effect and sound from restarting on every call while the player
            // stays in range.
            if (distanceToPlayer <= 20.0 && !this.isAggressive) {
                this.isAggressive = true;
                this.targetedPlayer = nearestPlayer;
                this.chaseTicksRemaining = CHASE_DURATION_TICKS;
                // The effect length equals CHASE_DURATION_TICKS, matching the first timer.
                nearestPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, CHASE_DURATION_TICKS, 0));
                this.m_5496_(ModSounds.SCARY_AMBIENCE.get(), 1.0F, 1.0F);
            }

            if (this.isAggressive) {
                if (this.form == 0) {
                    // In form 0, a 20-length copy with both flags false is reapplied on every
                    // call, so the effect cannot lapse during the first stage; form 1 gets no
                    // refresh.
                    nearestPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20, 0, false, false));
                }
                this.m_21573_().m_5624_(nearestPlayer, 1.4D);
                // Adds 2 to m_146908_ on each call while the player is farther than 3.0, for
                // example 45 becomes 47; at 3.0 or closer the value is kept.
                this.m_146922_(this.m_146908_() + (distanceToPlayer > 3.0 ? 2 : 0));
                
                // After the first chase ends it switches to the second form for one more chase, then despawns
                if (chaseTicksRemaining > 0) {
                    // From 600 the count reaches 0 after 600 decrements, and the else branch runs
                    // on the next call. Form 0 therefore lasts about 600 calls, form 1 gets a
                    // fresh 600, and its end removes the mob.
                    chaseTicksRemaining--;
                } else {
                    if (this.form == 0) {
                        this.form = 1;
                        this.chaseTicksRemaining = CHASE_DURATION_TICKS;
                    } else {
                        stopAmbienceSound();
                        this.m_146870_();
                    }
                }
            }
        } else if (this.isAggressive && (nearestPlayer == null || !nearestPlayer.m_6084_())) {
            stopAmbienceSound();
            this.m_146870_();
        }
    }

    public int getForm() { return this.form; }
    public void setForm(int form) { this.form = form; }

    /**
     * Keys must match those read in m_7378_; saving chaseTicksRemaining lets a reloaded mob resume
     * its countdown instead of restarting it.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsAggressive", this.isAggressive);
        tag.m_128405_("Form", this.form);
        tag.m_128405_("ChaseTicksRemaining", this.chaseTicksRemaining);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.isAggressive = tag.m_128471_("IsAggressive");
        this.form = tag.m_128451_("Form");
        this.chaseTicksRemaining = tag.m_128451_("ChaseTicksRemaining");
    }

    @Override
    public void m_6667_(DamageSource source) {
        stopAmbienceSound();
        super.m_6667_(source);
    }

    private void stopAmbienceSound() {
        // Acts only when m_5776_ is false and the level is a ServerLevel. It then sends a single
        // stop packet for SCARY_AMBIENCE in SoundSource.HOSTILE to every player m_6907_ returns,
        // not just the chased one.
        if (!this.m_9236_().m_5776_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(ModSounds.SCARY_AMBIENCE.get().m_11660_(), SoundSource.HOSTILE);
            for (ServerPlayer player : serverLevel.m_6907_()) {
                player.f_8906_.m_9829_(packet);
            }
        }
    }

    /**
     * Returns isAggressive, which no code in this class sets back to false except a load through
     * m_7378_.
     */
    public boolean isChasing() { return this.isAggressive; }
}
