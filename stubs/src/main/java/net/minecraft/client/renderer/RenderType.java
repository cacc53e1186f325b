// Stand-in for Minecraft's RenderType: an entity render type that remembers its texture and whether it is translucent (plain host, not the game's code).
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final boolean translucent;

    private RenderType(String name, ResourceLocation texture, boolean translucent) {
        this.name = name;
        this.texture = texture;
        this.translucent = translucent;
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, false);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture, false);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture, true);
    }

    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType t && name.equals(t.name) && texture.equals(t.texture) && translucent == t.translucent;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture, translucent);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
