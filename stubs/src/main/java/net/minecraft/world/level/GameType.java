// Stand-in for Minecraft's GameType: a player's game mode (plain host, not the game's code).
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
