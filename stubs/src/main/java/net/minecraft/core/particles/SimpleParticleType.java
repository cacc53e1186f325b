// Stand-in for Minecraft's SimpleParticleType: a particle kind with no options (plain host, not the game's code).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() { return id.toString(); }
}
