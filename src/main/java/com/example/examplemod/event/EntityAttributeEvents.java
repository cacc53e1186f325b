/*
 * Registers attribute sets for the mod's mobs on the mod event bus, so each entity type has its
 * attributes in place before any instance is created. For each of the thirteen types, the builder
 * from its class's createAttributes is finished with m_22265_ and stored under that type's
 * registry entry.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.BedStalkerMob;
import com.example.examplemod.entity.BillboardMob;
import com.example.examplemod.entity.CaveStalkerMob;
import com.example.examplemod.entity.DoorStalkerMob;
import com.example.examplemod.entity.FadeChaserMob;
import com.example.examplemod.entity.FadeStalkerMob;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.ObserverStalkerMob;
import com.example.examplemod.entity.SleepStalkerMob;
import com.example.examplemod.entity.StalkerZeroMob;
import com.example.examplemod.entity.TreeStalkerMob;
import com.example.examplemod.entity.WallDoorStalkerMob;
import com.example.examplemod.entity.WindowStalkerMob;
import com.example.examplemod.entity.WindowWatcherEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityAttributeEvents {
    /**
     * Every mob type spawned with m_20615_ elsewhere in the mod needs an entry here. A type left
     * out of this list has no attribute set supplied by this handler.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.BILLBOARD_MOB.get(), BillboardMob.createAttributes().m_22265_());
        event.put(ModEntities.WINDOW_STALKER.get(), WindowStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.FADE_STALKER.get(), FadeStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.DOOR_STALKER.get(), DoorStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.TREE_STALKER.get(), TreeStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.BED_STALKER.get(), BedStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.OBSERVER_STALKER.get(), ObserverStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.WINDOW_WATCHER.get(), WindowWatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_ZERO.get(), StalkerZeroMob.createAttributes().m_22265_());
        event.put(ModEntities.WALL_DOOR_STALKER.get(), WallDoorStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.SLEEP_STALKER.get(), SleepStalkerMob.createAttributes().m_22265_());
        event.put(ModEntities.FADE_CHASER.get(), FadeChaserMob.createAttributes().m_22265_());
        event.put(ModEntities.CAVE_STALKER.get(), CaveStalkerMob.createAttributes().m_22265_());
    }
}
