// Stand-in for Minecraft's MeleeAttackGoal: chasing and hitting the target; kept, not run (plain host, not the game's code).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen) { }
}
