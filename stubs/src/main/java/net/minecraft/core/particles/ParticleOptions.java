// Stand-in for Minecraft's ParticleOptions: what a particle spawn names (plain host, not the game's code).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
