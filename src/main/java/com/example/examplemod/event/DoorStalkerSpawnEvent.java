/*
 * Every 400 server ticks, each online player in turn gets a 5% roll for a door stalker to appear
 * at a nearby door. The first player who passes the roll and has a door in the scan box gets one
 * stalker on that door, turned toward them and tied to their UUID, with an appearance sound. The
 * check then ends, so at most one stalker spawns per check.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.DoorStalkerMob;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.sound.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DoorStalkerSpawnEvent {

    private static final Random RANDOM = new Random();
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        // The counter must reach 400; at 20 ticks a second that is 20 seconds between checks.
        if (tickCounter < 400) return; // check every 20 seconds
        tickCounter = 0;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Each player's own level is used, so doors in any dimension count.
            ServerLevel level = player.m_284548_();

            // 5% chance per check
            if (RANDOM.nextInt(100) >= 5) continue;

            BlockPos playerPos = player.m_20183_();

            // Find a nearby door
            BlockPos doorPos = findNearbyDoor(level, playerPos);
            if (doorPos == null) continue;

            DoorStalkerMob stalker = ModEntities.DOOR_STALKER.get().m_20615_(level);
            if (stalker == null) continue;

            // Face the player
            double dx = playerPos.m_123341_() - doorPos.m_123341_();
            double dz = playerPos.m_123343_() - doorPos.m_123343_();
            // Example: a player 5 blocks toward +Z of the door gives dx 0 and dz 5; atan2 gives
            // 90°, and minus 90 gives yaw 0, which faces +Z.
            float yaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
            stalker.m_7678_(doorPos.m_123341_() + 0.5, doorPos.m_123342_(), doorPos.m_123343_() + 0.5, yaw, 0F);

            stalker.setTargetPlayerUUID(player.m_20148_());

            level.m_7967_(stalker);

            // Play the door appear sound
            level.m_5594_(null, doorPos, ModSounds.STALKER_DOOR_APPEAR.get(), SoundSource.HOSTILE, 1.0f, 1.0f);

            return; // one spawn per tick check
        }
    }

    /**
     * Scans a 17×5×17 box with x outermost and returns the first door block found, not the
     * nearest; for a two-block door in range, the lower half comes first because y rises within
     * each x.
     */
    private static BlockPos findNearbyDoor(ServerLevel level, BlockPos center) {
        for (int x = -8; x <= 8; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -8; z <= 8; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof DoorBlock) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }
}
