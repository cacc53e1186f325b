// Stand-in for Minecraft's LookControl: keeps what the mob should look at and turns it there, at once, when ticked (plain host, not the game's code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * The turn step limits are ignored here; the game turns by at most these per tick.
     */
    public void m_24960_(Entity entity, float maxYRotStep, float maxXRotStep) {
        wanted = entity.m_20299_(1.0F);
    }

    // Run by the mob's AI step, as in the game; a mob without AI turns only when its own code ticks this.
    public void m_8128_() {
        if (wanted != null) mob.m_7618_(EntityAnchorArgument.Anchor.EYES, wanted);
        wanted = null;
    }
}
