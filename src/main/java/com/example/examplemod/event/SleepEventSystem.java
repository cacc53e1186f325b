/*
 * Runs a two-stage nightmare for sleeping players: lying down may start a sleep countdown, waking
 * while it runs starts a hide countdown, and when that ends a chaser spawns near the player. The
 * two UUID-keyed maps hold each player's state and are shared by the bed handlers and the server
 * tick. The tick counts both maps down and drops players who are gone or, in the first stage, no
 * longer sleeping.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.BedStalkerMob;
import com.example.examplemod.entity.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SleepEventSystem {

    /**
     * Ticks left before a sleeping player is hit; 100 ticks is 5 seconds at 20 ticks per second.
     */
    private static final Map<UUID, Integer> sleepTimers = new HashMap<>();
    /**
     * Ticks left before the chaser spawns; while a player has an entry here, their bed is refused.
     */
    private static final Map<UUID, Integer> hideTimers = new HashMap<>();
    /**
     * Compared with nextFloat() using <=, so about one bed use in five starts the countdown.
     */
    private static final float NIGHTMARE_CHANCE = 0.2f;

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        // Client-side copies of the event are ignored, so the maps only change on the server.
        if (event.getEntity().m_9236_().f_46443_) return;
        Player player = event.getEntity();
        UUID id = player.m_20148_();

        // Refusing the bed during the hide countdown keeps the player from starting a new cycle
        // over the running one.
        if (hideTimers.containsKey(id)) {
            player.m_213846_(Component.m_237113_("§you cant sleep now..."));
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            return;
        }

        // The roll happens only when sleeping has no problem set, or only OTHER_PROBLEM.
        if (event.getResultStatus() == null || event.getResultStatus() == Player.BedSleepingProblem.OTHER_PROBLEM) {
            Random random = new Random();
            if (random.nextFloat() <= NIGHTMARE_CHANCE) {
                sleepTimers.put(id, 100);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.AMBIENT, 1.0F, 0.5F);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        Player player = event.getEntity();
        UUID id = player.m_20148_();

        // Only a wake during the sleep countdown starts the 200-tick hide phase; an ordinary
        // wake-up changes nothing here.
        if (sleepTimers.containsKey(id)) {
            sleepTimers.remove(id);
            hideTimers.put(id, 200);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11860_, SoundSource.AMBIENT, 1.0F, 0.8F);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Iterating over a copy lets the loop put and remove entries in the real map without a
        // ConcurrentModificationException.
        new HashMap<>(sleepTimers).forEach((uuid, time) -> {
            ServerPlayer player = event.getServer().m_6846_().m_11259_(uuid);
            if (player != null && player.m_5803_()) {
                player.m_240418_(Component.m_237113_("§you can't rest now. something is watching you... "), true);
                int newTime = time - 1;
                if (newTime <= 0) {
                    sleepTimers.remove(uuid);
                    // When the countdown reaches zero the player takes 1000 damage.
                    player.m_6469_(player.m_269291_().m_269341_(), 1000.0f);
                } else {
                    sleepTimers.put(uuid, newTime);
                }
            } else {
                // A player who logged out or is no longer sleeping leaves the countdown without
                // harm.
                sleepTimers.remove(uuid);
            }
        });

        new HashMap<>(hideTimers).forEach((uuid, time) -> {
            ServerPlayer player = event.getServer().m_6846_().m_11259_(uuid);
            if (player != null) {
                // Integer division plus one gives the shown seconds: 200 ticks shows 11, 199 shows
                // 10, and ticks 19 down to 1 show 1.
                int segundosRestantes = (time / 20) + 1;
                player.m_240418_(Component.m_237113_("§c§lHIDE: " + segundosRestantes), true);
                int newTime = time - 1;
                if (newTime <= 0) {
                    hideTimers.remove(uuid);
                    spawnChaser(player);
                } else {
                    hideTimers.put(uuid, newTime);
                }
            } else {
                hideTimers.remove(uuid);
            }
        });
    }

    private static void spawnChaser(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos playerPos = player.m_20183_();
        // Each axis moves 8 to 11 blocks with a random sign, so the chaser lands at least 8 blocks
        // away on both X and Z.
        int offsetX = (level.f_46441_.m_188499_() ? 1 : -1) * (8 + level.f_46441_.m_188503_(4));
        int offsetZ = (level.f_46441_.m_188499_() ? 1 : -1) * (8 + level.f_46441_.m_188503_(4));
        BlockPos targetXZ = playerPos.m_7918_(offsetX, 0, offsetZ);
        // The heightmap lookup puts the chaser on the surface at that column, skipping leaves.
        BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetXZ);

        level.m_5594_(null, spawnPos, SoundEvents.f_12090_, SoundSource.HOSTILE, 2.0F, 0.5F);

        BedStalkerMob chaser = ModEntities.BED_STALKER.get().m_20615_(level);
        if (chaser != null) {
            // Adding 0.5 centres the mob on the block.
            chaser.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
            
            // Define o jogador como alvo fixo inicial
            chaser.m_6710_(player);
            
            level.m_7967_(chaser);

            // --- LÓGICA DE AUTO-DESPAWN ---
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                // A separate thread waits 50 seconds without blocking the tick; the removal is
                // handed to server.execute so it runs on the server thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(50000); // 50 segundos exatos
                        if (chaser.m_6084_()) {
                            server.execute(() -> {
                                chaser.m_146870_();
                            });
                        }
                    } catch (InterruptedException e) {
                        // Ignora se o thread for interrompido
                    }
                }).start();
            }
        }
    }
}
