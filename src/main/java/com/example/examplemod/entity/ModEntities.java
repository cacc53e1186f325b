/*
 * Builds one DeferredRegister of entity types under the "donotharethem" namespace and adds
 * fourteen entries to it. Each entry pairs a registry name with a supplier lambda that feeds the
 * mob's constructor reference and a MobCategory to EntityType.Builder.m_20704_, then chains
 * m_20699_ with two floats, in most entries m_20702_ with an int, and finally m_20712_ with the
 * same string as the registry name. The lambdas do not run when this class loads. DeferredRegister
 * invokes them during the registry event on the bus passed to register(IEventBus), so each
 * RegistryObject field only resolves after that call and that event.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every entry below gets an id of the form donotharethem:<name>, so the registry name strings
     * must stay unique within this register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "donotharethem");

    /**
     * The first three entries skip m_20702_ and so keep whatever the builder already holds for it.
     * They all use MobCategory.MONSTER.
     */
    public static final RegistryObject<EntityType<BillboardMob>> BILLBOARD_MOB = ENTITY_TYPES.register("billboard_mob",
            () -> EntityType.Builder.m_20704_(BillboardMob::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("billboard_mob"));

    public static final RegistryObject<EntityType<WindowStalkerMob>> WINDOW_STALKER = ENTITY_TYPES
            .register("window_stalker",
                    () -> EntityType.Builder.m_20704_(WindowStalkerMob::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("window_stalker"));

    /**
     * The FADE_STALKER float pair of 1.5F and 3.0F is the largest in this list; the other pairs
     * range from 0.5F/0.5F up to 0.8F/2.5F.
     */
    public static final RegistryObject<EntityType<FadeStalkerMob>> FADE_STALKER = ENTITY_TYPES.register("fade_stalker",
            () -> EntityType.Builder.m_20704_(FadeStalkerMob::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 3.0F)
                    .m_20712_("fade_stalker"));

    /**
     * From here on each entry calls m_20702_, with 64 in every case except STALKER_HAND.
     */
    public static final RegistryObject<EntityType<StalkerZeroMob>> STALKER_ZERO = ENTITY_TYPES.register("stalker_zero",
            () -> EntityType.Builder.m_20704_(StalkerZeroMob::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.0F)
                    .m_20702_(64)
                    .m_20712_("stalker_zero"));

    public static final RegistryObject<EntityType<WallDoorStalkerMob>> WALL_DOOR_STALKER = ENTITY_TYPES.register("wall_door_stalker",
            () -> EntityType.Builder.m_20704_(WallDoorStalkerMob::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.5F)
                    .m_20702_(64)
                    .m_20712_("wall_door_stalker"));

    /**
     * STALKER_HAND is the only type here built from a plain Entity subclass. It takes the smallest
     * float pair, 0.5F by 0.5F, and 32 for m_20702_.
     */
    public static final RegistryObject<EntityType<StalkerHandEntity>> STALKER_HAND = ENTITY_TYPES.register("stalker_hand",
            () -> EntityType.Builder.<StalkerHandEntity>m_20704_(StalkerHandEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(32)
                    .m_20712_("stalker_hand"));
                    
    /**
     * The entries use two categories. BILLBOARD_MOB, WINDOW_STALKER, FADE_STALKER, STALKER_ZERO,
     * WALL_DOOR_STALKER and FADE_CHASER use MONSTER. STALKER_HAND, SLEEP_STALKER and the six types
     * from CAVE_STALKER through WINDOW_WATCHER use MISC.
     */
    public static final RegistryObject<EntityType<SleepStalkerMob>> SLEEP_STALKER = ENTITY_TYPES.register("sleep_stalker",
            () -> EntityType.Builder.<SleepStalkerMob>m_20704_(SleepStalkerMob::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(64)
                    .m_20712_("sleep_stalker"));

    /**
     * Entries from FADE_CHASER through WINDOW_WATCHER share the same 0.6F/2.2F pair and 64. A
     * change intended for all of them has to be made in each entry.
     */
    public static final RegistryObject<EntityType<FadeChaserMob>> FADE_CHASER = ENTITY_TYPES.register("fade_chaser",
            () -> EntityType.Builder.<FadeChaserMob>m_20704_(FadeChaserMob::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.2F) 
                    .m_20702_(64)
                    .m_20712_("fade_chaser"));
        public static final RegistryObject<EntityType<CaveStalkerMob>> CAVE_STALKER = ENTITY_TYPES.register("cave_stalker",
            () -> EntityType.Builder.<CaveStalkerMob>m_20704_(CaveStalkerMob::new, MobCategory.MISC) 
                    .m_20699_(0.6F, 2.2F) 
                    .m_20702_(64)
                    .m_20712_("cave_stalker"));
        public static final RegistryObject<EntityType<DoorStalkerMob>> DOOR_STALKER = ENTITY_TYPES.register("door_stalker",
            () -> EntityType.Builder.<DoorStalkerMob>m_20704_(DoorStalkerMob::new, MobCategory.MISC)
                    .m_20699_(0.6F, 2.2F)
                    .m_20702_(64)
                    .m_20712_("door_stalker"));
    public static final RegistryObject<EntityType<TreeStalkerMob>> TREE_STALKER = ENTITY_TYPES
            .register("tree_stalker",
                    () -> EntityType.Builder.<TreeStalkerMob>m_20704_(TreeStalkerMob::new, MobCategory.MISC)
                            .m_20699_(0.6F, 2.2F)
                            .m_20702_(64)
                            .m_20712_("tree_stalker"));

    public static final RegistryObject<EntityType<BedStalkerMob>> BED_STALKER = ENTITY_TYPES.register("bed_stalker",
            () -> EntityType.Builder.m_20704_(BedStalkerMob::new, MobCategory.MISC)
                    .m_20699_(0.6F, 2.2F) 
                    .m_20702_(64)
                    .m_20712_("bed_stalker"));
                    
    public static final RegistryObject<EntityType<ObserverStalkerMob>> OBSERVER_STALKER = ENTITY_TYPES
            .register("observer_stalker",
                    () -> EntityType.Builder.m_20704_(ObserverStalkerMob::new, MobCategory.MISC)
                            .m_20699_(0.6F, 2.2F)
                            .m_20702_(64)
                            .m_20712_("observer_stalker"));

    public static final RegistryObject<EntityType<WindowWatcherEntity>> WINDOW_WATCHER = ENTITY_TYPES.register("window_watcher",
            () -> EntityType.Builder.m_20704_(WindowWatcherEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 2.2F)
                    .m_20702_(64)
                    .m_20712_("window_watcher"));

    /**
     * Must be called once with the mod's event bus during setup. Until it is called, none of the
     * suppliers above are ever invoked.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
