// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod uses (plain host, not the game's code).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(new ResourceLocation("minecraft", "large_smoke"));
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("minecraft", "smoke"));
}
