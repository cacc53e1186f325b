/*
 * Registers the /stalkerdoor command, which needs permission level 2 and starts
 * DoorWindowSequenceEvent for the player who runs it.
 */
package com.example.examplemod.command;

import com.example.examplemod.event.DoorWindowSequenceEvent;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class DoorStalkerCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("stalkerdoor")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    // Tenta pegar o jogador que executou o comando
                    Entity entity = source.m_81373_();
                    // Only a player source passes. A console or command block gets the failure
                    // message and result 0.
                    if (entity instanceof ServerPlayer player) {
                        DoorWindowSequenceEvent.startEvent(player);
                        // The true flag also shows this message to other operators who receive
                        // command feedback. A result of 1 marks success.
                        source.m_288197_(() -> Component.m_237113_("§c[Stalker] Sequência da porta e janela iniciada!"), true);
                        return 1;
                    } else {
                        source.m_81352_(Component.m_237113_("Apenas jogadores podem executar este comando."));
                        return 0;
                    }
                }));
    }
}
