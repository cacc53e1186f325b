/*
 * A Monster that carries one synced boolean, ALT_SPRITE, which defaults to false and is changed
 * only through setAltSprite and read through isAltSprite. Its constructor calls m_21530_ and
 * m_21557_(true), its attributes set 100 for f_22276_ and 0 for f_22279_, and m_6785_ returns
 * false. Nothing in this class reads ALT_SPRITE itself, so its meaning depends entirely on the
 * code that calls the accessors.
 */
package com.example.examplemod.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WallDoorStalkerMob extends Monster {

    // Synchronizowana flaga: czy użyć alternatywnej tekstury
    private static final EntityDataAccessor<Boolean> ALT_SPRITE = SynchedEntityData.m_135353_(WallDoorStalkerMob.class, EntityDataSerializers.f_135035_);

    public WallDoorStalkerMob(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.m_21557_(true); // Stoi w miejscu!
    }

    // Metoda wymagana przez chmurę danych
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default must be defined here, because setAltSprite and isAltSprite both fail for an
        // accessor that was never defined on this entity.
        this.f_19804_.m_135372_(ALT_SPRITE, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    // Ustawia, którą teksturę użyć
    public void setAltSprite(boolean alt) {
        // Writes into SynchedEntityData, so the new value travels with the entity's synced data
        // rather than staying in a local field.
        this.f_19804_.m_135381_(ALT_SPRITE, alt);
    }

    public boolean isAltSprite() {
        return this.f_19804_.m_135370_(ALT_SPRITE);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false; // NIE ZNIKAJ!
    }
}
