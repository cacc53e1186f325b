/*
 * Every 41 server ticks, gives each loaded level a 1 in 300 chance to spawn a fade chaser. The
 * chaser appears on the surface 50 blocks from the first eligible player in that level and is
 * turned to face that player.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.FadeChaserMob;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FadeChaserSpawnEvent {
    /**
     * One roll per level per check, so the chance is 1 in 300 for each level on each check.
     */
    private static final int SPAWN_CHANCE = 300; // 1 em 300 por mundo a cada verificacao (a cada 40 ticks)
    private static int timer = 40;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        if (timer > 0) {
            timer--;
            return;
        }
        // The timer counts down from 40 to 0, then runs on the following tick. That makes one
        // check every 41 ticks, not every 40.
        timer = 40;

        if (event.getServer() == null) return;
        
        for (var level : event.getServer().m_129785_()) {
            trySpawn(level);
        }
    }

    public static void trySpawn(ServerLevel level) {
        RandomSource random = level.m_213780_();
        // The roll happens once per level before any player is looked at, so the number of players
        // does not change the odds.
        if (random.m_188503_(SPAWN_CHANCE) != 0) return;

        for (ServerPlayer player : level.m_6907_()) {
            // Players for whom either check is true are skipped. The next player in the list is
            // tried instead.
            if (player.m_5833_() || player.m_7500_()) continue;

            // The spawn point is a random angle on a circle of radius 50 around the player. The
            // coordinates are truncated to whole blocks.
            double angle = random.m_188500_() * 2 * Math.PI;
            double distance = 50;
            int x = (int) (player.m_20185_() + distance * Math.cos(angle));
            int z = (int) (player.m_20189_() + distance * Math.sin(angle));

            BlockPos pos = new BlockPos(x, 0, z);
            // Only x and z matter here. The heightmap lookup sets y to the surface of that column.
            BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, pos);

            FadeChaserMob stalker = ModEntities.FADE_CHASER.get().m_20615_(level);
            if (stalker == null) continue;

            double dx = player.m_20185_() - (spawnPos.m_123341_() + 0.5);
            double dz = player.m_20189_() - (spawnPos.m_123343_() + 0.5);
            // atan2 gives the angle from the spawn point to the player, and 90 is subtracted to
            // get the yaw. For example, with the player due +z of the spawn (dx 0, dz 50), atan2
            // gives 90 degrees and the yaw is 0.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;

            stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yaw, 0f);
            level.m_7967_(stalker);
            // Returning after the first spawn limits each successful roll to one chaser per level.
            return;
        }
    }
}
