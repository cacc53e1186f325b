// Stand-in for Minecraft's DamageSources: makes the damage sources the host uses (plain host, not the game's code).
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269341_() { return new DamageSource("outOfWorld"); }
    public DamageSource genericKill() { return new DamageSource("genericKill"); }
}
