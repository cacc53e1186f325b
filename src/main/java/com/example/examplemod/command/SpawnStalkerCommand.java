/*
 * Registers /spawnwindowstalker, which at permission level 2 creates a WindowStalkerMob at the
 * running player's position and facing and adds it to that player's level.
 */
package com.example.examplemod.command;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.WindowStalkerMob;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SpawnStalkerCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawnwindowstalker")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    // Throws when the source is not a player. The exception leaves the lambda and
                    // the command system reports it, so this path gets no custom message.
                    ServerPlayer player = source.m_81375_();

                    WindowStalkerMob stalker = ModEntities.WINDOW_STALKER.get().m_20615_(player.m_9236_());
                    // Entity creation can return null, which ends with a failure message and
                    // result 0.
                    if (stalker != null) {
                        stalker.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                        player.m_9236_().m_7967_(stalker);

                        source.m_288197_(() -> Component.m_237113_("§a[Do Not Hear Them] Evento da janela iniciado!"), true);
                        return 1;
                    } else {
                        source.m_81352_(Component.m_237113_("§cErro ao instanciar o WindowStalkerMob."));
                        return 0;
                    }
                }));
    }
}
