package com.example.examplemod.event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so the static tick handler runs once per server tick with no
 * instance created.
 */
@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RandomDoorWindowStalkerEvent {

    private static final Random RANDOM = new Random();
    
    // 60 segundos (1200 ticks) para verificar se o evento deve ser ativado
    private static final int CHECK_INTERVAL_TICKS = 1200; 
    
    // 0% de chance de o evento sequencial ser ativado
    private static final int CHANCE_PERCENTAGE = 0; // <- Chance definida aqui

    /**
     * Starts full, so the first check happens one interval after server start, not on the first
     * tick.
     */
    private static int checkTimer = CHECK_INTERVAL_TICKS;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires twice per tick (START and END); without this filter the timer
        // would run down twice as fast.
        if (event.phase != TickEvent.Phase.END) return;

        // 1. Lógica do Temporizador de Verificação (para não verificar todo tick)
        if (checkTimer > 0) {
            checkTimer--;
            // With 1200, the check runs every 1201 ticks: 1200 decrementing ticks plus the tick
            // that resets the timer.
            return; // Aguarda o próximo intervalo de 60s
        }
        
        // Reseta o timer de verificação
        checkTimer = CHECK_INTERVAL_TICKS;
        
        // 2. Está na hora de checar a chance e a condição

        // Se o servidor for nulo (ainda não carregado), saia.
        if (event.getServer() == null) return; 

        // Each online player is checked in turn; the return below stops the loop at the first
        // player whose roll succeeds, so at most one sequence starts per check.
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Players skipped by these three flags never get a roll and can never trigger the
            // sequence.
            if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) continue;

            ServerLevel level = player.m_284548_();
            BlockPos playerPos = player.m_20183_();
            
            // 3. Verificação Condicional
            boolean hasDoor = hasNearbyDoor(level, playerPos, 15);
            // Both scans cover a 31 x 5 x 31 box (4805 positions) around the player, so a check
            // with many players can be costly.
            boolean hasWindow = hasNearbyWindow(level, playerPos, 15);

            // The roll is only consumed when both conditions hold, so the chance applies per
            // qualifying player, not per check.
            if (hasDoor && hasWindow) {
                // 4. Verificação de Chance (apenas se as condições forem atendidas)
                
                // Sorteia um número entre 1 e 100
                int roll = RANDOM.nextInt(100) + 1; 
                
                // A chance aqui é 0%, então 'roll <= 0' nunca será verdadeiro.
                if (roll <= CHANCE_PERCENTAGE) { 
                    // Se a chance fosse atendida, o evento seria iniciado
                    DoorWindowSequenceEvent.startEvent(player);
                    
                    // Encerra para não disparar múltiplas sequenciais
                    return; 
                }
            }
        }
    }

    // --- MÉTODOS DE VERIFICAÇÃO DE BLOCOS ---

    private static boolean hasNearbyDoor(ServerLevel level, BlockPos center, int radius) {
        // The box runs from y-2 to y+2 of the player's block and ±radius on X and Z, both corners
        // inclusive.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -2, -radius),
                center.m_7918_(radius, 2, radius)
        )) {
            // Returns on the first matching block, so the cost depends on where the first door
            // sits in iteration order.
            if (level.m_8055_(pos).m_204336_(BlockTags.f_13103_)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNearbyWindow(ServerLevel level, BlockPos center, int radius) {
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -2, -radius),
                center.m_7918_(radius, 2, radius)
        )) {
            BlockState state = level.m_8055_(pos);
            // Verifica se é um bloco de vidro ou painel pelo id de descrição
            String blockName = state.m_60734_().m_7705_().toLowerCase();
            // The match is by substring of the block's description id, so any block whose id
            // contains "glass" or "pane" counts, in any language.
            if (blockName.contains("glass") || blockName.contains("pane")) {
                return true;
            }
        }
        return false;
    }
}
