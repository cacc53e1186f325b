/*
 * Declares the mod's custom sound events as deferred registry entries under the "donotharethem"
 * namespace and passes them to Forge for registration. Each static field queues one supplier on
 * the shared DeferredRegister. The suppliers only run when Forge builds the sound-event registry,
 * which happens after register has attached the DeferredRegister to the mod event bus. Other code
 * reaches the sounds through the RegistryObject fields, which resolve only once that registration
 * has run.
 */
package com.example.examplemod.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * The namespace here must match the one used in every ResourceLocation below, because the
     * registry key is built from this namespace plus the name passed to register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "donotharethem");

    /**
     * Every entry follows the same pattern: the registered name and the ResourceLocation path are
     * identical, so "comeoutside" yields the key and location donotharethem:comeoutside. If they
     * differed, the sound event's own location would not match its registry key. Names must be
     * unique within this DeferredRegister, and the client finds the audio by looking up the
     * location in the namespace's sounds.json.
     */
    public static final RegistryObject<SoundEvent> COME_OUTSIDE = SOUND_EVENTS.register("comeoutside",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "comeoutside")));

    public static final RegistryObject<SoundEvent> SCARY_AMBIENCE = SOUND_EVENTS.register("scaryambience",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "scaryambience")));

    public static final RegistryObject<SoundEvent> WINDOW_THEME = SOUND_EVENTS.register("windowtheme",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "windowtheme")));

    public static final RegistryObject<SoundEvent> STALKER_APPEAR = SOUND_EVENTS.register("stalker_appear",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_appear")));

    public static final RegistryObject<SoundEvent> STALKER_ANGRY = SOUND_EVENTS.register("stalker_angry",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_angry")));

    public static final RegistryObject<SoundEvent> STALKER_DOOR = SOUND_EVENTS.register("stalker_door",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_door")));

    public static final RegistryObject<SoundEvent> STALKER_COUNTDOWN = SOUND_EVENTS.register("stalker_countdown",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_countdown")));

    public static final RegistryObject<SoundEvent> STALKER_BEHIND = SOUND_EVENTS.register("stalker_behind",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_behind")));

    public static final RegistryObject<SoundEvent> STALKER_DOOR_APPEAR = SOUND_EVENTS.register("stalker_door_appear",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_door_appear")));

    public static final RegistryObject<SoundEvent> STALKER_WINDOW_APPEAR = SOUND_EVENTS.register("stalker_window_appear",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_window_appear")));

    public static final RegistryObject<SoundEvent> STALKER_JUMPSCARE = SOUND_EVENTS.register("stalker_jumpscare",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "stalker_jumpscare")));

    public static final RegistryObject<SoundEvent> SUNSTALKER = SOUND_EVENTS.register("sunstalker",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "sunstalker")));

    public static final RegistryObject<SoundEvent> DOOR_STALKER_APPEAR = SOUND_EVENTS.register("door_stalker_appear",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "door_stalker_appear")));

    public static final RegistryObject<SoundEvent> DOOR_STALKER_TRANSFORM = SOUND_EVENTS.register("door_stalker_transform",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "door_stalker_transform")));

    public static final RegistryObject<SoundEvent> YELL = SOUND_EVENTS.register("yell",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "yell")));

    public static final RegistryObject<SoundEvent> JUSTGRASS = SOUND_EVENTS.register("justgrass",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("donotharethem", "justgrass")));

    /**
     * Call this once, with the mod event bus, while the mod is being constructed. If it is skipped
     * or called after the registry events have fired, none of the suppliers above run, and calling
     * get on any field fails.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
