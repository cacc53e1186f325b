// Stand-in for Minecraft's TickableSoundInstance: a sound updated each client tick until it stops (plain host, not the game's code).
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();

    void m_7788_();
}
