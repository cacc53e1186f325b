// Stand-in for Minecraft's RandomLookAroundGoal: idle looking; kept, not run (plain host, not the game's code).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { }
}
