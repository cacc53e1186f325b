// Stand-in for Minecraft's PathNavigation: keeps the target it was sent to; nothing walks (plain host, not the game's code).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { }

    /**
     * This always reports success here; the game's navigation can fail to find a path.
     */
    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { this.target = null; }
    public Entity getTargetEntity() { return target; }
    public double getSpeed() { return speed; }
}
