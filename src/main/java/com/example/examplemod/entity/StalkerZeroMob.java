/*
 * A Monster built with 100 for f_22276_, 0 for f_22279_ and 32 for f_22277_. Its constructor calls
 * m_21530_, m_6785_ returns false for every distance, and m_21532_ always returns true.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class StalkerZeroMob extends Monster {

    public StalkerZeroMob(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    /**
     * Builds on Monster.m_33035_ defaults and overrides only these three attributes; the inline
     * comment marks the 0.0 value as keeping the mob from moving.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.0D) // Nie ruszamy się
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false; // NIE ZNIKAJ!
    }

    @Override
    public boolean m_21532_() {
        return true;
    }
}
