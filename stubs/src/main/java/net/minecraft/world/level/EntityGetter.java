// Stand-in for Minecraft's EntityGetter: finds entities and players (plain host, not the game's code).
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB area);

    List<? extends Player> m_6907_();

    Player m_45924_(double x, double y, double z, double maxDistance, boolean creativePlayers);

    Player m_45930_(Entity entity, double maxDistance);
}
