package com.example.examplemod.command;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.StalkerZeroMob;
import com.example.examplemod.event.StalkerZeroEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class SpawnBehindStalkerCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawnbehindstalker")
                .requires(source -> source.m_6761_(2))
                .executes(SpawnBehindStalkerCommand::execute));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        // The player lookup throws when the source is not a player; the catch reports that as the
        // error, and any other error goes on to the game, which reports it.
        try {
            ServerPlayer player = context.getSource().m_81375_();

            // The event starts before the spawn, so it runs even if creating the mob fails.
            StalkerZeroEvent.startEvent(player);

            // === LÓGICA DE SPAWN NAS COSTAS ===

            // 1. Pegar o vetor da direção que o jogador está olhando
            Vec3 lookVec = player.m_20154_();

            // 2. Calcular a posição: 2 blocos na direção oposta ao olhar do jogador
            // (Posição Atual - Direção que olha * 2 blocos de distância)
            double backX = player.m_20185_() - (lookVec.f_82479_ * 2.0);
            double backY = player.m_20186_(); // Altura do pé (chão)
            double backZ = player.m_20189_() - (lookVec.f_82481_ * 2.0);

            // Cria a entidade manualmente
            StalkerZeroMob stalker = ModEntities.STALKER_ZERO.get().m_20615_(player.m_284548_());

            if (stalker != null) {
                // Define a posição
                stalker.m_7678_(backX, backY, backZ, player.m_146908_(), player.m_146909_());

                // Adiciona no mundo
                player.m_284548_().m_7967_(stalker);
            }

            // Success is reported even when the entity could not be created.
            context.getSource().m_288197_(
                () -> Component.m_237113_("§a[Stalker] Evento Stalker Zero iniciado nas costas do jogador!"),
                true
            );

            return 1;
        } catch (CommandSyntaxException e) {
            context.getSource().m_81352_(Component.m_237113_("§cErro: O comando precisa ser executado por um jogador."));
            return 0;
        }
    }
}
