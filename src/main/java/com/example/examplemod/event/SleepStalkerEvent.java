package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.SleepStalkerMob;
import com.example.examplemod.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SleepStalkerEvent {

    private static final Random RANDOM = new Random();
    /**
     * nextInt(100) < 30 gives exactly 30 of 100 outcomes.
     */
    private static final int CHANCE_PERCENTAGE = 30; // 30% de chance de o evento iniciar ao deitar
    // Mapa para controlar quem já rolou a "d20" nesta sessão de sono com um stalker ativo
    private static final Map<UUID, SleepStalkerMob> ACTIVE_STALKERS = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Apenas executa no cálculo do servidor
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        // The pattern binding also guards the cast; non-server players are skipped.
        if (event.player instanceof ServerPlayer player) {
            UUID playerUUID = player.m_20148_();
            ServerLevel level = player.m_284548_();

            // 1. Jogador começou a dormir
            if (player.m_5803_() && !ACTIVE_STALKERS.containsKey(playerUUID)) {
                
                // Sorteio da chance (30%)
                if (RANDOM.nextInt(100) < CHANCE_PERCENTAGE) {
                    
                    // Falls back to the player's own block if no sleeping position is set.
                    BlockPos bedPos = player.m_21257_().orElse(player.m_20183_());
                    Direction bedFacing = Direction.NORTH;
                    
                    // Encontrar a direção oposta ao pés da cama (onde o jogador deita o corpo)
                    BlockState bedState = level.m_8055_(bedPos);
                    if (bedState.m_60734_() instanceof BedBlock && bedState.m_61138_(BedBlock.f_54117_)) {
                        // The opposite of the bed's facing property is used as the direction to
                        // search in.
                        bedFacing = bedState.m_61143_(BedBlock.f_54117_).m_122424_();
                    }

                    // 🧱 Tenta encontrar uma posição válida para o Stalker
                    BlockPos spawnPos = findPositionInBedDirection(level, bedPos, bedFacing);

                    // The finder below never returns null, so this check always passes.
                    if (spawnPos != null) {
                        // Cria o Stalker
                        SleepStalkerMob stalker = ModEntities.SLEEP_STALKER.get().m_20615_(level);
                        if (stalker != null) {
                            // Define a rotação (olhar para o jogador)
                            double dx = player.m_20185_() - (spawnPos.m_123341_() + 0.5);
                            double dz = player.m_20189_() - (spawnPos.m_123343_() + 0.5);
                            float yaw = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
                            
                            stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yaw, 0.0F);
                            level.m_7967_(stalker);
                            // The map entry marks the sleep session so no second roll happens
                            // while sleeping.
                            ACTIVE_STALKERS.put(playerUUID, stalker);
                            
                            // 🔊 Som de aparecimento (usando o som da porta como sugestão, ou um som mais adequado)
                            level.m_5594_(null, spawnPos, ModSounds.STALKER_DOOR_APPEAR.get(), SoundSource.HOSTILE, 1.0F, 0.5F);
                        }
                    }
                } else {
                    // Se falhou na chance, marca como "rolado" para não tentar novamente
                    ACTIVE_STALKERS.put(playerUUID, null);
                }
            }
            
            // 2. Jogador acordou (ou saiu da cama)
            if (!player.m_5803_() && ACTIVE_STALKERS.containsKey(playerUUID)) {
                // Runs on every tick after waking while an entry remains; removeStalker clears it,
                // so this happens once.
                removeStalker(playerUUID);
            }
        }
    }
    
    // Garante a remoção do Stalker se o jogador acordar voluntariamente
    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        // Also removes on the wake event, covering waking that happens between player ticks.
        if (event.getEntity() instanceof ServerPlayer player) {
            removeStalker(player.m_20148_());
        }
    }

    private static void removeStalker(UUID playerUUID) {
        if (ACTIVE_STALKERS.containsKey(playerUUID)) {
            // A null value is the marker for a failed roll and has no mob to discard.
            SleepStalkerMob stalker = ACTIVE_STALKERS.remove(playerUUID);
            // Remove o Stalker do mundo, mas só se não for a marca (null)
            if (stalker != null && stalker.m_6084_()) {
                stalker.m_146870_(); 
            }
        }
    }

    // 🤖 Lógica de posicionamento específica: na direção que está de frente para os pés
    private static BlockPos findPositionInBedDirection(ServerLevel level, BlockPos bedPos, Direction footDirection) {
        // Distância de 4 a 6 blocos a partir da cama
        for (int dist = 4; dist <= 6; dist++) {
            // Searches 4, 5, then 6 blocks along the direction, and within each the lowest fitting
            // Y first.
            BlockPos targetColumn = bedPos.m_5484_(footDirection, dist);
            
            // Tenta encontrar 2 blocos de ar no Y, começando 3 abaixo e indo até 3 acima
            for (int yOffset = -3; yOffset <= 3; yOffset++) {
                BlockPos candidate = targetColumn.m_6630_(yOffset);
                
                BlockPos below = candidate.m_7495_();
                BlockPos headPos = candidate.m_7494_();
                
                BlockState belowBlock = level.m_8055_(below);
                BlockState footBlock = level.m_8055_(candidate);
                BlockState headBlock = level.m_8055_(headPos);

                // Verifica se há um bloco sólido em baixo e dois espaços livres em cima
                if (belowBlock.m_280296_() && !footBlock.m_280296_() && !headBlock.m_280296_()) {
                    // The first fit wins, so a closer column always beats a farther one.
                    return candidate;
                }
            }
        }
        // Fallback: se não encontrar, força na distância 4
        return bedPos.m_5484_(footDirection, 4); 
    }
}
