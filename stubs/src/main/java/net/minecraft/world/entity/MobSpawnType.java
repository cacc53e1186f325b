// Stand-in for Minecraft's MobSpawnType: why a mob is spawned (plain host, not the game's code).
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, COMMAND, EVENT }
