/*
 * Spawns BillboardMob entities near players at night on a slow random schedule. A static countdown
 * shared across the server drops by one on each end-of-tick phase. When it runs out, every level
 * is visited. A level is skipped if a game rule check fails or the time test marks it as not
 * night. Otherwise a 15% roll picks a random player there and places one mob on the ground within
 * 40 blocks on each horizontal axis. The countdown is then re-rolled.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.BillboardMob;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem")
public class WorldSpawningEvents {

    /**
     * Starting at 0 makes the very first END tick run a check.
     */
    private static int spawnCountdown = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        spawnCountdown--;
        if (spawnCountdown <= 0) {
            for (ServerLevel level : event.getServer().m_129785_()) {
                // Levels where the checked game rule is off get no spawn.
                if (!level.m_46469_().m_46207_(GameRules.f_46134_)) continue;
                if (level.m_46461_()) continue;
                
                RandomSource random = level.f_46441_;
                
                // Spawns trigger at night with a 15% roll per level
                if (random.m_188501_() < 0.15F && level.m_6907_().size() > 0) {
                    // Chooses uniformly among the level's players; the size check above keeps
                    // nextInt's bound positive.
                    Player target = level.m_6907_().get(random.m_188503_(level.m_6907_().size()));
                    // spawn close to player but not exactly
                    double x = target.m_20185_() + (random.m_188500_() - 0.5) * 80.0D;
                    double z = target.m_20189_() + (random.m_188500_() - 0.5) * 80.0D;
                    // find ground Y
                    double y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos((int)x, 0, (int)z)).m_123342_();
                    
                    // Positions whose ground height is 0 or lower get no mob.
                    if (y > 0) {
                        BillboardMob mob = new BillboardMob(ModEntities.BILLBOARD_MOB.get(), level);
                        mob.m_6027_(x, y, z);
                        level.m_7967_(mob);
                    }
                }
            }
            
            // Schedule next check.
            RandomSource random = event.getServer().m_129785_().iterator().hasNext() ? event.getServer().m_129785_().iterator().next().f_46441_ : RandomSource.m_216327_();
            // nextInt(6000) yields 0 to 5999, so the next check comes after 6000 to 11999 ticks.
            spawnCountdown = 6000 + random.m_188503_(6000); // random between 5 and 10 min until next check
        }
    }
}
