// Stand-in for Minecraft's InteractionHand: which hand acts (plain host, not the game's code).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
