// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays (plain host, not the game's code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11850_ = vanilla("entity.enderman.scream");
    public static final SoundEvent f_11860_ = vanilla("entity.ender_dragon.growl");
    public static final SoundEvent f_12090_ = vanilla("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12563_ = vanilla("entity.ghast.scream");
    public static final SoundEvent f_12626_ = vanilla("block.wooden_door.close");

    private static SoundEvent vanilla(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
