package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.WindowStalkerMob;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public class WindowStalkerSpawner {

    // Chance globale per tick di prova a spawnare (es. 1 su 100)
    private static final int SPAWN_CHANCE = 100;

    public static void trySpawnStalker(ServerLevel level) {
        // Does nothing for a null or client-side level.
        if (level == null || level.m_5776_()) return;

        RandomSource random = level.m_213780_();

        // Chance base di prova
        if (random.m_188503_(SPAWN_CHANCE) != 0) return;

        // Prende il primo player valido tra quelli online
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_() || player.m_7500_()) {
                continue; // ignora creative / spettatori
            }

            // Genera una posizione spawn a pochi blocchi di distanza
            int distance = 8 + random.m_188503_(5); // tra 8 e 12 blocchi
            double angle = random.m_188500_() * 2.0 * Math.PI;

            // The int cast truncates toward zero, so negative coordinates round toward the
            // player's side.
            int spawnX = (int)(player.m_20185_() + distance * Math.cos(angle));
            int spawnZ = (int)(player.m_20189_() + distance * Math.sin(angle));
            // Only the height is copied from the player. Nothing checks that the spawn spot is
            // open or has ground under it.
            int spawnY = player.m_20183_().m_123342_(); // stessa altezza del player

            BlockPos spawnPos = new BlockPos(spawnX, spawnY, spawnZ);

            // Esegue lo spawn sul thread del server
            level.m_7654_().execute(() -> {
                WindowStalkerMob stalker = ModEntities.WINDOW_STALKER.get().m_20615_(level);
                if (stalker != null) {
                    stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                    level.m_7967_(stalker);
                }
            });

            // Only the first player who is not skipped is used on each attempt.
            break; // Spawna solo una volta per tentativo
        }
    }
}
