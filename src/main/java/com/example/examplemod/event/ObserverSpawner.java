/*
 * Counts down a random delay of 40 to 180 seconds of server ticks. When the delay runs out, it
 * rolls a 10 percent chance and, on success, spawns an observer stalker on the surface 50 blocks
 * from a random player in one level. The delay is redrawn each time it runs out, whether or not
 * the roll succeeds.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ObserverSpawner {
    /**
     * The first delay is drawn when the class loads, so the countdown starts at a random point,
     * not at zero.
     */
    private static int timer = getRandomSpawnDelay();
    private static final float SPAWN_CHANCE = 0.1f; // 10% a cada tentativa (entre 40 e 180s)

    private static int getRandomSpawnDelay() {
        // Entre 40 e 180 segundos (800 a 3600 ticks)
        RandomSource random = RandomSource.m_216327_();
        int minSegundos = 40;
        int maxSegundos = 180;
        // nextInt(141) gives 0 to 140 seconds added to 40. For example, 0 gives 800 ticks and 140
        // gives 180 seconds, which is 3600 ticks.
        return (minSegundos + random.m_188503_(maxSegundos - minSegundos + 1)) * 20;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        timer--;
        if (timer <= 0) {
            timer = getRandomSpawnDelay();
            
            // Only the level returned by m_129783_ is used. Players in other levels are never
            // chosen.
            ServerLevel level = event.getServer().m_129783_();
            if (level == null) return;

            // 10% de chance a cada vez (RandomSource)
            if (level.f_46441_.m_188501_() <= SPAWN_CHANCE) {
                List<ServerPlayer> players = level.m_6907_();
                if (players.isEmpty()) return;

                // Escolhe um jogador aleatorio
                ServerPlayer player = players.get(level.f_46441_.m_188503_(players.size()));
                spawnObserver(level, player);
            }
        }
    }

    private static void spawnObserver(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        
        // Spawn em um local aleatorio a 50 blocos de distancia
        int angle = level.f_46441_.m_188503_(360);
        double rad = Math.toRadians(angle);
        
        // The int cast truncates toward zero, so the offset is at most 50 blocks on each axis. For
        // example, 45 degrees gives 35 on both x and z.
        int x = playerPos.m_123341_() + (int)(50 * Math.cos(rad));
        int z = playerPos.m_123343_() + (int)(50 * Math.sin(rad));
        
        // Puxa a superfície correta (col heightmap)
        BlockPos targetXZ = new BlockPos(x, 0, z);
        // Leaves are ignored by this heightmap type, so the observer can land under tree canopies
        // instead of on top of them.
        BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetXZ);
        
        var observer = ModEntities.OBSERVER_STALKER.get().m_20615_(level);
        if (observer != null) {
            // The yaw is fixed at 0, so the observer does not start out facing the player.
            observer.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
            level.m_7967_(observer);
        }
    }
}
