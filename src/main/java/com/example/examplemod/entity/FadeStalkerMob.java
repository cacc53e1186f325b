/*
 * A Monster with only a FloatGoal that turns its look toward the nearest living player within 64.
 * When any such player comes within 8, it starts fading. ALPHA is kept in synced entity data with
 * a default of 1.0 and drops by 0.05 per server call until vanish removes the mob with particles.
 * isFading is a plain field set on whichever side runs m_8119_, but only the server acts on it.
 */
package com.example.examplemod.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FadeStalkerMob extends Monster {

    private static final EntityDataAccessor<Float> ALPHA = SynchedEntityData.m_135353_(FadeStalkerMob.class, EntityDataSerializers.f_135029_);
    /**
     * Latches to true and is never cleared, so stepping back out of range does not stop the fade.
     */
    private boolean isFading = false;
    private static final double TRIGGER_DISTANCE = 8.0;

    public FadeStalkerMob(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ALPHA, 1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    public float getAlpha() { return this.f_19804_.m_135370_(ALPHA); }
    /**
     * Negative input is stored as 0.0, so the synced value never drops below zero; no upper bound
     * is applied.
     */
    public void setAlpha(float alpha) { this.f_19804_.m_135381_(ALPHA, Math.max(0.0F, alpha)); }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // There is no side check before this search, so the look-at and the isFading latch run on
        // either side.
        Player nearestPlayer = this.m_9236_().m_45930_(this, 64.0);
        if (nearestPlayer != null && nearestPlayer.m_6084_()) {
            this.m_21563_().m_24960_(nearestPlayer, 30.0F, 30.0F);

            // The trigger is inclusive: a player at 8.0 starts the fade, while one at 8.5 does
            // not.
            if (!isFading && this.m_20270_(nearestPlayer) <= TRIGGER_DISTANCE) {
                isFading = true;
            }
        }

        // Once triggered, fade out on the server and vanish when fully transparent
        if (!this.m_9236_().m_5776_() && isFading) {
            float currentAlpha = this.getAlpha();
            // Starting from 1.0, it takes about 20 steps to reach zero. The test below reads this
            // local value, not the clamped stored one, so a result just below zero still triggers
            // vanish.
            currentAlpha -= 0.05F;
            this.setAlpha(currentAlpha);

            if (currentAlpha <= 0.0F) this.vanish();
        }
    }

    private void vanish() {
        // Particles are sent only in a ServerLevel, but m_146870_ runs in any case.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.2D, 0.3D, 0.2D, 0.02D);
        }
        this.m_146870_();
    }
}
