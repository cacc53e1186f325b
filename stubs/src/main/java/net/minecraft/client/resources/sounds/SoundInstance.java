// Stand-in for Minecraft's SoundInstance: a sound the client plays (plain host, not the game's code).
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource m_235150_() {
        return RandomSource.create();
    }
}
