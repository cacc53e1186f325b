// Stand-in for Minecraft's MobCategory: the spawn group of an entity type (plain host, not the game's code).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
