package com.example.examplemod.event;

import com.example.examplemod.entity.FadeStalkerMob;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Has no event subscription here, so trySpawn only runs when something else calls it.
 */
public class RandomStalkerSpawner {

    // Chance de 1 em 500. Quanto maior o número, menor a chance.
    private static final int SPAWN_CHANCE = 500;

    public static void trySpawn(ServerLevel level) {
        RandomSource random = level.m_213780_();

        // Gera um número entre 0 e 499. Se o resultado não for zero, a função para aqui.
        if (random.m_188503_(SPAWN_CHANCE) != 0) {
            // A 1-in-500 chance per call; the player loop below only runs on a success.
            return;
        }

        // Tenta spawnar perto de um jogador online para ser mais efetivo.
        for (ServerPlayer player : level.m_6907_()) {
            // Only the first eligible player in list order gets a spawn, because the loop breaks
            // after one spawn.
            if (player.m_5833_() || player.m_7500_()) {
                continue;
            }

            // Encontra uma posição a 50 blocos de distância em uma direção aleatória.
            double angle_rad = random.m_188500_() * 2 * Math.PI;
            double distance = 50.0;

            // The (int) cast truncates toward zero, so on negative coordinates the point shifts up
            // to one block toward zero.
            int spawnX = (int) (player.m_20185_() + distance * Math.cos(angle_rad));
            int spawnZ = (int) (player.m_20189_() + distance * Math.sin(angle_rad));

            // Encontra a altura correta do bloco no X e Z desejados.
            BlockPos potentialPos = new BlockPos(spawnX, 0, spawnZ);
            // The Y of 0 is ignored; the heightmap replaces it with the top motion-blocking
            // surface at that column.
            BlockPos finalPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, potentialPos);

            // Cria o Stalker e, se a criação funcionar, spawna na posição encontrada.
            FadeStalkerMob stalker = ModEntities.FADE_STALKER.get().m_20615_(level);
            if (stalker != null) {
                // The +0.5 centers the mob on the block; if creation returns null the loop tries
                // the next player.
                stalker.m_7678_(finalPos.m_123341_() + 0.5, finalPos.m_123342_(), finalPos.m_123343_() + 0.5, 0.0F, 0.0F);
                level.m_7967_(stalker);
                // Só spawna um por execução para não criar múltiplos stalkers de uma vez.
                break; 
            }
        }
    }
}
