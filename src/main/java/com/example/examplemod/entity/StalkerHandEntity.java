/*
 * A bare Entity with no synced data and nothing saved. On the server it removes itself once its
 * 40-tick lifetime runs out, and its constructor sets f_19794_ to true.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class StalkerHandEntity extends Entity {
    /**
     * Counts down only on the server, about two seconds at 20 ticks per second. Because the empty
     * NBT methods neither read nor write it, a reloaded entity restarts at 40.
     */
    private int lifeTicks = 40; 

    public StalkerHandEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            lifeTicks--;
            if (lifeTicks <= 0) {
                this.m_146870_(); 
            }
        }
    }
    
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag compound) {}
    @Override protected void m_7380_(CompoundTag compound) {}
}
