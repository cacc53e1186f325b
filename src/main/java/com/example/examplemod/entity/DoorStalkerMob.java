/*
 * A stationary PathfinderMob that plays out a timed script on the server. A counter rises by one
 * per m_8119_ call and drives a one-time spawn sound, a one-time chat line to the nearest player
 * within 20, and a synced STATE number whose changes are keyed to that counter. STATE and
 * TARGET_PLAYER_UUID live in the entity's synced data, registered with defaults in m_8097_, so
 * their getters and setters go through f_19804_ rather than fields. timer, spokeInChat and
 * playedSpawnSound are plain fields that this class never writes to a tag.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DoorStalkerMob extends PathfinderMob {

    /**
     * Both accessors are created against DoorStalkerMob.class and get their starting values in
     * m_8097_, so any new accessor needs a matching m_135372_ call there.
     */
    private static final EntityDataAccessor<Integer> STATE = 
        SynchedEntityData.m_135353_(DoorStalkerMob.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Optional<UUID>> TARGET_PLAYER_UUID = 
        SynchedEntityData.m_135353_(DoorStalkerMob.class, EntityDataSerializers.f_135041_);

    private int timer = 0;
    private boolean spokeInChat = false;
    private boolean playedSpawnSound = false;

    public DoorStalkerMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.0) 
                .m_22268_(Attributes.f_22277_, 16.0); 
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(TARGET_PLAYER_UUID, Optional.empty());
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    public int getState() { return this.f_19804_.m_135370_(STATE); }
    public void setState(int state) { this.f_19804_.m_135381_(STATE, state); }

    public Optional<UUID> getTargetPlayerUUID() { return this.f_19804_.m_135370_(TARGET_PLAYER_UUID); }
    /**
     * Optional.ofNullable turns a null uuid into Optional.empty, so passing null clears the target
     * instead of throwing.
     */
    public void setTargetPlayerUUID(UUID uuid) { this.f_19804_.m_135381_(TARGET_PLAYER_UUID, Optional.ofNullable(uuid)); }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) return;

        // Because of the early return above, only server-side calls are counted; the first one
        // leaves timer at 1.
        this.timer++;

        // The flag limits the jumpscare sound to the first server call; since it is not saved, a
        // reloaded entity plays the sound again.
        if (!this.playedSpawnSound) {
            this.playedSpawnSound = true;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                ModSounds.STALKER_JUMPSCARE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        // First true on the call where timer reaches 11. If no player is within 20 at that moment,
        // the flag is still set and the line is never retried.
        if (!this.spokeInChat && this.timer > 10) {
            this.spokeInChat = true;
            Player nearest = this.m_9236_().m_45930_(this, 20.0);
            if (nearest != null) {
                // The text puts the nearest player's own name in angle brackets ahead of the
                // phrase, with a §c prefix, and is passed to m_213846_ on that player.
                nearest.m_213846_(Component.m_237113_("§c<" + nearest.m_7755_().getString() + "> open the door")); 
            }
        }

        // State 0 -> 1 (transform) at 60 ticks, 1 -> 2 (sinking) at 120 ticks, removed at 170 ticks
        if (this.getState() == 0 && this.timer >= 60) {
            this.setState(1); 
            
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                ModSounds.DOOR_STALKER_TRANSFORM.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        if (this.getState() == 1 && this.timer >= 120) {
            this.setState(2); 
        }

        if (this.getState() == 2) {
            // Lowers Y by 0.04 on each call in state 2. State 2 begins on call 120 and removal
            // comes on call 170, so there are 51 steps, about 2.04 in total.
            this.m_6034_(this.m_20185_(), this.m_20186_() - 0.04, this.m_20189_()); 
            
            if (this.timer >= 170) {
                this.m_146870_(); 
            }
        }
    }
}
