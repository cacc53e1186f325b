// Stand-in for Minecraft's LookControl: turns the mob toward what it looks at, at once (plain host, not the game's code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float maxYRotStep, float maxXRotStep) {
        mob.m_7618_(EntityAnchorArgument.Anchor.EYES, entity.m_20299_(1.0F));
    }
}
