/*
 * Adds the spawn-stalker command to the dispatcher each time the server's commands are registered
 * on the Forge event bus.
 */
package com.example.examplemod.event;

import com.example.examplemod.command.SpawnStalkerCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommandEvents {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        SpawnStalkerCommand.register(event.getDispatcher());
    }
}
