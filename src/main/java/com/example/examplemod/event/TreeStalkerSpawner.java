package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.TreeStalkerMob;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on the Forge event bus; the timer ticks only in the END phase.
 */
@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TreeStalkerSpawner {

    // Atraso inicial aleatório em ticks (20 ticks por segundo)
    private static int timer = getRandomSpawnDelay();

    // Gera um atraso aleatório entre 30s e 120s
    private static int getRandomSpawnDelay() {
        // Encontra uma instância aleatória a partir da factory do Minecraft
        RandomSource random = RandomSource.m_216327_();
        
        // Mínimo de 30 segundos
        int minSegundos = 30; 
        // Máximo de 2 minutos (120 segundos)
        int maxSegundos = 120; 
        
        // Gera um número aleatório entre 30 e 120 (inclusive)
        int segundosAleatorios = minSegundos + random.m_188503_(maxSegundos - minSegundos + 1);
        
        // Converte segundos para ticks (segundos * 20 ticks)
        return segundosAleatorios * 20;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // With the 30 to 120 second delay, the timer reaches zero between 600 and 2400 ticks after
        // each reset.
        timer--;
        if (timer <= 0) {
            // Reseta o timer para o próximo intervalo aleatório!
            timer = getRandomSpawnDelay(); 

            // garanta que a chance seja "float"
            float chanceDeSpawn = 0.00f; // 0% de chance de spawnar

            // Only the overworld is used; players in other dimensions are never picked.
            ServerLevel level = event.getServer().m_129783_(); // ou getLevel() se for múltiplos mundos

            // garanta que level possa ser nulo
            if (level != null && level.f_46441_.m_188501_() <= chanceDeSpawn) {
                // só tenta se houver jogadores
                if (!level.m_6907_().isEmpty()) {
                    // A) Pegar um jogador aleatório para ser o alvo
                    ServerPlayer player = level.m_6907_().get(
                            level.f_46441_.m_188503_(level.m_6907_().size())
                    );
                    
                    // B) Chamar o método de spawn, passando a dimensão e o alvo
                    trySpawnNearPlayer(level, player);
                }
            }
        }
    }

    // Tenta spawnar perto de um jogador
    private static void trySpawnNearPlayer(ServerLevel level, ServerPlayer player) {
        // Uses the level's own random, so spawn positions and rotation come from the same source
        // as the level.
        RandomSource random = level.m_213780_();
        BlockPos playerPos = player.m_20183_();
        
        // Tenta spawnar até 10 vezes por execução
        for (int i = 0; i < 10; i++) { 
            // 1. Encontrar uma coordenada alvo (X, Z) a uma distância específica do jogador
            
            // Deslocamento de 12 a 25 blocos em cada eixo, com sinal aleatório
            int offsetX = (random.m_188499_() ? 1 : -1) * (12 + random.m_188503_(14));
            // nextInt(14) gives 0 to 13, so each axis offset is 12 to 25 blocks with a random
            // sign.
            int offsetZ = (random.m_188499_() ? 1 : -1) * (12 + random.m_188503_(14));
            
            // The offset keeps the player's Y, which the heightmap then replaces.
            BlockPos targetPos = playerPos.m_7918_(offsetX, 0, offsetZ);
            
            // 2. Encontrar a altura (Y) correta a partir da coordenada (X, Z)
            BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetPos);
            
            // 3. Verificar se há uma árvore próxima
            if (isNearTree(level, spawnPos)) { 
                
                TreeStalkerMob stalker = ModEntities.TREE_STALKER.get().m_20615_(level);
                
                if (stalker != null) {
                    // A random yaw between 0 and 360 degrees; the pitch stays at 0.
                    stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
                    level.m_7967_(stalker);
                    // Sai do loop assim que o spawn for bem-sucedido
                    return; 
                }
            }
        }
    }

    /**
     * Scans a 7 x 5 x 7 box from 1 below to 3 above the spawn point for a block with that tag.
     */
    private static boolean isNearTree(ServerLevel level, BlockPos pos) {
        // Checa uma área de raio 3 ao redor da posição
        for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-3, -1, -3), pos.m_7918_(3, 3, 3))) {
            if (level.m_8055_(checkPos).m_204336_(BlockTags.f_13106_)) {
                return true;
            }
        }
        return false;
    }
}
