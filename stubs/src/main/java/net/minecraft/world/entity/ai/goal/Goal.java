// Stand-in for Minecraft's Goal: an AI goal; the stand-in keeps goals and never runs them (plain host, not the game's code).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
