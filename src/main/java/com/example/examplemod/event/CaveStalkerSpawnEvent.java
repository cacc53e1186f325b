package com.example.examplemod.event;

import com.example.examplemod.entity.CaveStalkerMob;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on the server tick; checks each loaded level, but at most one stalker spawns per level per
 * roll.
 */
@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CaveStalkerSpawnEvent {
    private static final int SPAWN_CHANCE = 150; // 1 in 150 chance each check
    private static final int MIN_DISTANCE = 20; // minimum blocks from player
    private static final int MAX_DISTANCE = 35; // maximum blocks from player
    private static int timer = 40; // check every 40 ticks (2 seconds)

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Counts down 40 ticks and then resets, so the body below runs about every 41 ticks, not
        // 40.
        if (timer > 0) {
            timer--;
            return;
        }
        timer = 40;

        if (event.getServer() != null) {
            for (ServerLevel level : event.getServer().m_129785_()) {
                trySpawnInCave(level);
            }
        }
    }

    public static void trySpawnInCave(ServerLevel level) {
        RandomSource random = level.m_213780_();
        // A single roll covers every player in the level, so more players do not raise the spawn
        // rate.
        if (random.m_188503_(SPAWN_CHANCE) != 0) return;

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_() || player.m_7500_()) continue;

            BlockPos playerPos = player.m_20183_();

            // Must be underground (Y <= 50) and not under sky
            if (playerPos.m_123342_() > 50 || level.m_45527_(playerPos)) continue;

            // Find a valid spawn position
            BlockPos spawnPos = findCaveSpawnPosition(level, playerPos, random);
            if (spawnPos == null) continue;

            // Spawn the entity
            CaveStalkerMob stalker = ModEntities.CAVE_STALKER.get().m_20615_(level);
            if (stalker == null) continue;

            // Face the player
            double dx = player.m_20185_() - (spawnPos.m_123341_() + 0.5);
            double dz = player.m_20189_() - (spawnPos.m_123343_() + 0.5);
            // atan2 gives the angle from +X; subtracting 90 degrees turns it into yaw, where 0
            // faces +Z.
            float yaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;

            stalker.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    yaw,
                    0.0F
            );

            level.m_7967_(stalker);
            // The first player with a valid spot gets the spawn; players later in the list are
            // skipped on this check.
            break; // Only spawn one per check
        }
    }

    /**
     * Returns null after 10 failed attempts. Each horizontal offset is 20 to 34 blocks, because
     * nextInt(15) never reaches 15.
     */
    private static BlockPos findCaveSpawnPosition(ServerLevel level, BlockPos playerPos, RandomSource random) {
        // Try multiple positions
        for (int i = 0; i < 10; i++) {
            // Random offset from player
            int offsetX = (random.m_188499_() ? 1 : -1) * (MIN_DISTANCE + random.m_188503_(MAX_DISTANCE - MIN_DISTANCE));
            int offsetZ = (random.m_188499_() ? 1 : -1) * (MIN_DISTANCE + random.m_188503_(MAX_DISTANCE - MIN_DISTANCE));
            int offsetY = random.m_188503_(9) - 4; // -4 to +4 block range

            BlockPos testPos = playerPos.m_7918_(offsetX, offsetY, offsetZ);

            // Must be underground
            if (level.m_45527_(testPos)) continue;

            // Must receive no sky light
            if (level.m_45517_(LightLayer.SKY, testPos) != 0) continue;

            // Must have a solid block below
            if (!level.m_8055_(testPos.m_7495_()).m_280296_()) continue;

            // Must have air at the spawn position and above
            if (!level.m_46859_(testPos)) continue;
            if (!level.m_46859_(testPos.m_7494_())) continue;

            // Nothing checks that the spot is dark from block light; only sky access and sky light
            // rule a spot out.
            return testPos;
        }
        return null;
    }
}
