// Stand-in for Minecraft's LivingEntity: health, attributes, effects, sleeping and death (plain host, not the game's code).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Keeps health, attributes from DefaultAttributes and a map of effects; damage, death and ticking
 * do less than the game.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private Optional<BlockPos> sleepingPos = Optional.empty();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attributes for entity type " + type.getId());
        supplier.values().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        revive();
    }

    // Full health and no effects, as when the entity is new.
    protected void revive() {
        AttributeInstance maxHealth = attributes.get(Attributes.f_22276_);
        this.health = maxHealth == null ? 20.0F : (float) maxHealth.getValue();
        effects.clear();
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21223_() { return health; }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
    public boolean m_6162_() { return false; }

    /**
     * Always empty, unlike the game, which gives the item held in that hand.
     */
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.EMPTY; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) return false;
        System.out.println("[hurt " + m_7755_().getString() + "] " + amount + " " + source.getMsgId());
        // Unlike the game, there is no armor, resistance or invulnerability time: the whole amount
        // comes off health, stopping at 0.
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Only prints, unlike Forge, which posts LivingDeathEvent and drops loot.
        System.out.println("[death] " + describe() + " (" + source.getMsgId() + ")");
    }

    @Override public void kill() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

    // Prints when the effect was not active; a renewal of an active effect is kept silently.
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null) {
            System.out.println("[effect " + m_7755_().getString() + "] " + effect.getEffect().getId() + " " + effect.getDuration());
        } else if (old.getDuration() >= effect.getDuration() && old.getAmplifier() >= effect.getAmplifier()) {
            return false;
        }
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        if (effects.remove(effect) == null) return false;
        System.out.println("[effect " + m_7755_().getString() + "] " + effect.getId() + " removed");
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    public Optional<BlockPos> m_21257_() { return sleepingPos; }
    public boolean m_5803_() { return sleepingPos.isPresent(); }
    public void startSleeping(BlockPos pos) { sleepingPos = Optional.of(pos.m_7949_()); }
    public void stopSleeping() { sleepingPos = Optional.empty(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The event's cancellation is not checked, unlike Forge, which then skips the tick;
        // effects only count down and are dropped when run out, with no per-tick work.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        effects.values().removeIf(effect -> !effect.tickDown());
    }
}
