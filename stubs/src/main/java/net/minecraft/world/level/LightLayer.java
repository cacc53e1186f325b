// Stand-in for Minecraft's LightLayer: sky light or block light (plain host, not the game's code).
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
