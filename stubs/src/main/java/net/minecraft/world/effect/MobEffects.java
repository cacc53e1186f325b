// Stand-in for Minecraft's MobEffects: the effects the mod gives (plain host, not the game's code).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("minecraft:slow_falling");
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");
}
