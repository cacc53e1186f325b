/*
 * Wires the mod into two Forge event buses through two nested subscriber classes that share no
 * state. On the client-only mod bus, each custom entity type is paired with the constructor of its
 * renderer. On the game bus, three command classes get the command dispatcher, and a tick counter
 * makes a periodic call into two spawners with the server's overworld level.
 */
package com.example.examplemod.event;

import com.example.examplemod.command.DoorStalkerCommand;
import com.example.examplemod.command.SpawnBehindStalkerCommand;
import com.example.examplemod.command.SpawnTwixxelStalker;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.renderer.BedStalkerRenderer;
import com.example.examplemod.entity.renderer.BillboardMobRenderer;
import com.example.examplemod.entity.renderer.CaveStalkerRenderer;
import com.example.examplemod.entity.renderer.DoorStalkerRenderer;
import com.example.examplemod.entity.renderer.FadeChaserRenderer;
import com.example.examplemod.entity.renderer.FadeStalkerRenderer;
import com.example.examplemod.entity.renderer.ObserverStalkerRenderer;
import com.example.examplemod.entity.renderer.SleepStalkerRenderer;
import com.example.examplemod.entity.renderer.StalkerHandRenderer;
import com.example.examplemod.entity.renderer.StalkerZeroRenderer;
import com.example.examplemod.entity.renderer.TreeStalkerRenderer;
import com.example.examplemod.entity.renderer.WallDoorStalkerRenderer;
import com.example.examplemod.entity.renderer.WindowStalkerRenderer;
import com.example.examplemod.entity.renderer.WindowWatcherRenderer;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The outer class has no subscriber annotation; only the two nested classes carry one, so only
 * their static methods are registered.
 */
public class ClientEvents {

    /**
     * Marked client-only, so a dedicated server never registers this handler or needs the renderer
     * classes.
     */
    @Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(
                EntityRenderersEvent.RegisterRenderers event
        ) {
            // Each entity type is resolved with get() at this point, so the types must already be
            // registered; the renderer constructors are passed as factories and called later.
            event.registerEntityRenderer(ModEntities.BILLBOARD_MOB.get(), BillboardMobRenderer::new);
            event.registerEntityRenderer(ModEntities.WINDOW_STALKER.get(), WindowStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.FADE_STALKER.get(), FadeStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.WALL_DOOR_STALKER.get(), WallDoorStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.BED_STALKER.get(), BedStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.OBSERVER_STALKER.get(), ObserverStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.WINDOW_WATCHER.get(), WindowWatcherRenderer::new);
            event.registerEntityRenderer(ModEntities.STALKER_ZERO.get(), StalkerZeroRenderer::new);
            event.registerEntityRenderer(ModEntities.STALKER_HAND.get(), StalkerHandRenderer::new);
            event.registerEntityRenderer(ModEntities.SLEEP_STALKER.get(), SleepStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.FADE_CHASER.get(), FadeChaserRenderer::new);
            event.registerEntityRenderer(ModEntities.CAVE_STALKER.get(), CaveStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.DOOR_STALKER.get(), DoorStalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.TREE_STALKER.get(), TreeStalkerRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerForgeEvents {
        /**
         * Counts finished server ticks between spawn attempts; it is static, so the whole server
         * shares one counter.
         */
        private static int tickCounter = 0;

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            SpawnTwixxelStalker.register(event.getDispatcher());
            SpawnBehindStalkerCommand.register(event.getDispatcher());
            DoorStalkerCommand.register(event.getDispatcher());
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Each server tick fires once in the START phase and once in the END phase; without
            // this filter the counter would advance twice per tick and attempts would come every
            // 20 ticks.
            if (event.phase != TickEvent.Phase.END) return;

            tickCounter++;
            // Example: the counter runs 1, 2, … 40; on the 40th END tick it resets to 0 and the
            // spawners run, giving one attempt per 40 ticks, about 2 seconds.
            if (tickCounter >= 40) { // every ~2 seconds
                tickCounter = 0;
                if (event.getServer() != null) {
                    // Only the overworld level is handed to the spawners; other dimensions get no
                    // call from here.
                    ServerLevel overworld = event.getServer().m_129783_();
                    if (overworld != null) {
                        WindowStalkerSpawner.trySpawnStalker(overworld);
                        RandomStalkerSpawner.trySpawn(overworld);
                    }
                }
            }
        }
    }
}
