/*
 * A PathfinderMob that stays in place: its second attribute is 0.0 and its constructor calls
 * m_21530_ and m_21557_(true). On the server it turns its look toward the nearest ServerPlayer
 * within 40. Once that player is within 10, it removes itself with particles and the SUNSTALKER
 * sound.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CaveStalkerMob extends PathfinderMob {

    public CaveStalkerMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (this.m_9236_().f_46443_) return;

        // Players between 10 and 40 are only watched: at 25 the mob turns toward them, and at 9
        // vanish runs on this same call.
        Player closestPlayer = this.m_9236_().m_45930_(this, 40.0);

        // The instanceof pattern both filters out null and yields the ServerPlayer type that
        // vanish takes.
        if (closestPlayer instanceof ServerPlayer sp) {
            this.m_21563_().m_24960_(sp, 30.0F, 30.0F);
            // With AI off the mob's AI step never ticks the look control, so it is ticked here.
            this.m_21563_().m_8128_();
            
            double distance = this.m_20270_(sp);
            if (distance <= 10.0) {
                vanish(sp);
            }
        }
    }

    private void vanish(ServerPlayer player) {
        if (this.m_9236_() instanceof ServerLevel sl) {
            // Emits 15 particles one block above the mob, using the listed spread and speed
            // values; the sound that follows plays at pitch 0.5.
            sl.m_8767_(ParticleTypes.f_123755_, 
                this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 
                15, 0.3, 0.8, 0.3, 0.02);

            sl.m_5594_(null, this.m_20183_(), ModSounds.SUNSTALKER.get(), SoundSource.HOSTILE, 1.0F, 0.5F);
        }

        // Removal happens even when the level is not a ServerLevel; in that case only the
        // particles and sound are skipped.
        this.m_146870_();
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
