/*
 * A Monster with a three-stage server-side state machine bound to one ServerPlayer. It fades in
 * until that player comes within 10, then holds still and stares for 100 calls. It then chases for
 * 600 calls, applying an effect, a "RUN" message through m_5661_ and particles. cleanUpAndDespawn
 * then removes the effect, sends an empty message and removes the mob. targetPlayer is re-picked
 * from the nearest player within 30 whenever it is null or fails m_6084_. alpha is a plain field
 * changed only on the server, and getAlpha clamps it to 0..1.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FadeChaserMob extends Monster {

    private enum State {
        SPAWNING_FADE,
        WAITING,
        CHASING
    }

    /**
     * Stages advance only in the order SPAWNING_FADE, WAITING, CHASING; nothing moves them back.
     */
    private State currentState = State.SPAWNING_FADE;
    private float alpha = 0.0F;
    /**
     * waitTimer counts down once per WAITING call and chaseTimer once per CHASING call; neither is
     * reset, so each stage runs once.
     */
    private int waitTimer = 100;
    private int chaseTimer = 600;
    private ServerPlayer targetPlayer = null;

    public FadeChaserMob(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.m_21530_(); 
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Checked before re-picking, so a dead target ends the mob instead of being replaced by
        // another player. Either m_21224_ or an m_21223_ value at or below 0 counts.
        if (this.targetPlayer != null && (this.targetPlayer.m_21224_() || this.targetPlayer.m_21223_() <= 0)) {
            cleanUpAndDespawn();
            return;
        }

        if (this.targetPlayer == null || !this.targetPlayer.m_6084_()) {
            Player nearest = this.m_9236_().m_45930_(this, 30.0);
            // A non-ServerPlayer, or no player within 30, leaves targetPlayer null. The return
            // below then pauses every stage, timers included, until a player is found.
            this.targetPlayer = nearest instanceof ServerPlayer sp ? sp : null;
        }

        if (this.targetPlayer == null) return;

        double distance = this.m_20270_(this.targetPlayer);

        switch (currentState) {
            case SPAWNING_FADE:
                // Adds 0.02 per call while below 1.0, so it takes about 50 calls to climb from
                // 0.0. Float steps can overshoot slightly, which getAlpha clamps away.
                if (this.alpha < 1.0F) this.alpha += 0.02F;
                // Leaving for WAITING sets alpha to 1.0 on the next call even if the fade is
                // unfinished. It also writes 0.0 to the attribute instance when m_21051_ finds
                // one.
                if (distance <= 10.0) {
                    this.currentState = State.WAITING;
                    if (this.m_21051_(Attributes.f_22279_) != null) this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
                }
                break;

            case WAITING:
                this.alpha = 1.0F;
                // m_26573_ and the look-at are repeated on every WAITING call, so the mob stays
                // put and faces the player for the full 100 calls.
                this.m_21573_().m_26573_();
                this.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
                waitTimer--;
                if (waitTimer <= 0) {
                    this.currentState = State.CHASING;
                    // The attribute gets 0.45 only at this switch, and the jumpscare sound plays
                    // once, at volume 1.5.
                    if (this.m_21051_(Attributes.f_22279_) != null) this.m_21051_(Attributes.f_22279_).m_22100_(0.45);
                    this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.STALKER_JUMPSCARE.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
                }
                break;

            case CHASING:
                // Decremented before the test, so with 600 the 600th CHASING call despawns, and
                // only 599 calls apply the effect, message and particles.
                chaseTimer--;
                if (chaseTimer <= 0) {
                    cleanUpAndDespawn();
                    return;
                }

                // A 40-length effect renewed on every call cannot lapse during the chase;
                // cleanUpAndDespawn removes it at the end.
                targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false));
                targetPlayer.m_5661_(Component.m_237113_("§c§lRUN"), true);

                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 3, 0.2, 0.5, 0.2, 0.01);
                }
                break;
        }
    }

    private void cleanUpAndDespawn() {
        // Sends m_237119_ with the same true flag used for the "RUN" text, so that text is
        // replaced. The mob is removed whether or not a player is held.
        if (this.targetPlayer != null) {
            this.targetPlayer.m_21195_(MobEffects.f_216964_);
            this.targetPlayer.m_5661_(Component.m_237119_(), true); 
        }
        this.m_146870_();
    }

    /**
     * Clamps to 0..1; for example, an alpha of 1.02 reads as 1.0 and one of -0.01 reads as 0.0.
     */
    public float getAlpha() { return Math.min(1.0F, Math.max(0.0F, this.alpha)); }
}
