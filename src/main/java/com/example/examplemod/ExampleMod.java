/*
 * Entry point of the donotharethem mod: its constructor takes the mod event bus from the Forge
 * loading context and passes it to the entity, sound and item registers so each can attach itself.
 */
package com.example.examplemod;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.sound.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("donotharethem")
public class ExampleMod {

    public ExampleMod() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.register(eventBus);
        ModSounds.register(eventBus);
        ModItems.register(eventBus);
    }
}
