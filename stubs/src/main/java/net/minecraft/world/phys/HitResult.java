// Stand-in for Minecraft's HitResult: where a ray stopped and on what (plain host, not the game's code).
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public abstract Type m_6662_();

    public Vec3 getLocation() { return location; }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
