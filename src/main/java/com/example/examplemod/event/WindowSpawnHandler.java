/*
 * Spawns a WindowWatcherEntity beside a window near some player, at randomized intervals. A static
 * countdown and Random are shared by the whole server, not kept per level or per player. Each
 * end-of-tick phase lowers the countdown by one. When it runs out, the countdown is reset and a
 * random gate decides whether to search. If the search goes ahead, levels and their players are
 * walked in order, each player's surroundings are scanned by findNearbyWindow, and the first free
 * spot found gets one entity before the handler returns.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.WindowWatcherEntity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem")
public class WindowSpawnHandler {
    private static final Random RANDOM = new Random();
    /**
     * First check comes 200 ticks after start; afterwards the interval is re-rolled at every
     * check.
     */
    private static int nextSpawnCheckTicks = 200;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only the END phase keeps it to one decrement per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        nextSpawnCheckTicks--;
        if (nextSpawnCheckTicks <= 0) {
            // The countdown is reset before the random gate, so a skipped check still waits a full
            // new interval.
            nextSpawnCheckTicks = getRandomInt(600, 1800); // it's between 30s and 90s
            if (RANDOM.nextFloat() > 0.0F) return; // almost always skips the spawn

            for (ServerLevel level : event.getServer().m_129785_()) {
                for (ServerPlayer player : level.m_6907_()) {
                    // A radius of 12 scans x and z from -12 to 12 and y from -2 to 3 around the
                    // player: 25 × 25 × 6 = 3750 positions.
                    BlockPos glassPos = findNearbyWindow(level, player.m_20183_(), 12);
                    if (glassPos != null) {
                        WindowWatcherEntity stalker = new WindowWatcherEntity(ModEntities.WINDOW_WATCHER.get(), level);
                        // Adding 0.5 to x and z centres the entity on the block; y is the block's
                        // lower face.
                        stalker.m_7678_(glassPos.m_123341_() + 0.5, glassPos.m_123342_(), glassPos.m_123343_() + 0.5, 0F, 0F);
                        level.m_7967_(stalker);
                        // The return leaves the whole handler, so later players and levels get
                        // nothing until the next check.
                        return; // spawn only one per check
                    }
                }
            }
        }
    }

    /**
     * Scans x outermost, then y, then z. The first matching block wins, so lower x offsets are
     * preferred.
     */
    private static BlockPos findNearbyWindow(ServerLevel level, BlockPos playerPos, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 3; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);
                    // Besides the three listed blocks, any block whose description id contains
                    // "glass" in any letter case also counts as a window.
                    if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_) || state.m_60713_(Blocks.f_50183_)
                        || state.m_60734_().m_7705_().toLowerCase().contains("glass")) {
                        // Check if there's air around for the entity to stand/hover
                        for (BlockPos nearby : new BlockPos[]{checkPos.m_122012_(), checkPos.m_122019_(), checkPos.m_122029_(), checkPos.m_122024_()}) {
                            // The four neighbours are tried in a fixed order. The neighbour is
                            // returned, not the glass block, so the entity goes into the open
                            // space beside it.
                            if (level.m_46859_(nearby)) {
                                return nearby;
                            }
                        }
                    }
                }
            }
        }
        // Null means no window with a free neighbour was found; the caller moves on to the next
        // player.
        return null;
    }

    private static int getRandomInt(int min, int max) {
        // Bounds are inclusive: for 600 and 1800, nextInt(1201) + 600 gives 600 to 1800.
        return RANDOM.nextInt(max - min + 1) + min;
    }
}
