// Stand-in for Minecraft's Entity: position, rotation, synced data and removal of a thing in a level (plain host, not the game's code).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, rotation and motion as plain fields that change only through their setters, and
 * prints each removal.
 */
public abstract class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();
    public boolean f_19794_;
    // Set when the server changed this entity's speed, so the game sends it to the clients (a player's own included).
    public boolean f_19864_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID m_20148_() { return uuid; }
    protected void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double dx, double dy, double dz) { this.deltaMovement = new Vec3(dx, dy, dz); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
    /**
     * partialTick is ignored here and in m_20252_, unlike the game, which blends the previous and
     * current position or rotation by it.
     */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + type.getHeight() * 0.85, z); }

    // Yaw 0 looks south (+z), 90 west (-x); pitch above 0 looks down.
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 m_20252_(float partialTick) { return m_20154_(); }
    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_20299_(1.0F) : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        this.yRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        this.xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Ticking only counts f_19797_ up; unlike the game, it does not move the entity by m_20184_,
     * so motion set through m_20334_ never changes the position here.
     */
    public void m_8119_() { f_19797_++; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void setRemoved(boolean removed) { this.removed = removed; }

    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
        System.out.println("[remove] " + describe());
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void kill() { m_146870_(); }
    public DamageSources m_269291_() { return new DamageSources(); }

    /**
     * The game gives a custom name or the type's translated name; this stub gives the registry
     * path, or "entity" when the type has no key.
     */
    public Component m_7755_() { return Component.m_237113_(type.getId() == null ? "entity" : type.getId().m_135815_()); }
    public boolean m_8077_() { return false; }
    public boolean m_6052_() { return false; }
    public void m_213846_(Component message) { }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public String describe() { return type.getId() + " at " + Level.pos(x, y, z); }
}
