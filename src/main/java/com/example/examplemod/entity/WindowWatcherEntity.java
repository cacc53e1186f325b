/*
 * Sends a red message once to nearby players, counts calls, sinks the entity and then ends it, all
 * inside the m_8119_ override of this PathfinderMob, and only when the level's f_46443_ flag is
 * false. The lifetime and messageSent fields belong to each instance, so every spawned entity runs
 * its own 140-call sequence from the start.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class WindowWatcherEntity extends PathfinderMob {

    public WindowWatcherEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.m_21530_();
    }

    /**
     * Builds on Mob.m_21552_() and overrides two attributes, one with 90.0 and one with 0.0; each
     * m_22268_ call returns the same builder, so the chain can continue.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 90.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    private int lifetime = 0;
    /**
     * Only calls numbered above 100 lower the entity, and MAX_LIFETIME is 140, so that is calls
     * 101 through 140: 40 steps of 0.08, a drop of 3.2, before m_146870_.
     */
    private final int SINK_START_TICK = 100;
    private final int MAX_LIFETIME = 140;
    private boolean messageSent = false;

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Returns after super.m_8119_ when f_46443_ is true, so the message, the counter and the
        // sinking run only where that flag is false.
        if (this.m_9236_().f_46443_) return;

        if (!this.messageSent) {
            // The flag is set before sending, so the message goes out on the first qualifying call
            // only, even if no player is in range at that moment.
            this.messageSent = true;
            Component message = Component.m_237113_("DO NOT LET IT IN")
                    .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF0000)).m_131136_(true));

            // The range is built from this entity's own box with 20.0. Players who enter it later
            // never get the message, because messageSent is already true.
            AABB range = this.m_20191_().m_82400_(20.0D);
            for (ServerPlayer player : this.m_9236_().m_45976_(ServerPlayer.class, range)) {
                player.m_240418_(message, true);
            }
        }
        lifetime++;
        if (lifetime > SINK_START_TICK) {
            // Passes m_20186_() lowered by 0.08, with the other two values unchanged, to m_6034_
            // on each call past tick 100.
            this.m_6034_(this.m_20185_(), this.m_20186_() - 0.08D, this.m_20189_());
        }
        // Checked after the lowering step, so on call 140 the entity is lowered once more before
        // m_146870_ runs.
        if (lifetime >= MAX_LIFETIME) {
            this.m_146870_();
        }
    }
}
