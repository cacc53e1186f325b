/*
 * Plays the window stalker theme as a looping sound that follows the given mob each tick and stops
 * once the mob is gone.
 */
package com.example.examplemod.client.sound;

import com.example.examplemod.entity.WindowStalkerMob;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class WindowStalkerThemeSound extends AbstractTickableSoundInstance {

    private final WindowStalkerMob stalker;

    public WindowStalkerThemeSound(WindowStalkerMob stalker) {
        // Filed under the hostile category, so that volume slider scales it.
        super(ModSounds.WINDOW_THEME.get(), SoundSource.HOSTILE, SoundInstance.m_235150_());
        this.stalker = stalker;
        // Loops with no gap between repeats, at full volume and normal pitch.
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119575_ = (float) stalker.m_20185_();
        this.f_119576_ = (float) stalker.m_20186_();
        this.f_119577_ = (float) stalker.m_20189_();
    }

    @Override
    public void m_7788_() {
        // Stops as soon as the mob is removed or dead; otherwise the loop would keep playing at
        // the mob's last position.
        if (this.stalker.m_213877_() || !this.stalker.m_6084_()) {
            this.m_119609_();
            return;
        }
        this.f_119575_ = (float) stalker.m_20185_();
        this.f_119576_ = (float) stalker.m_20186_();
        this.f_119577_ = (float) stalker.m_20189_();
    }
}
