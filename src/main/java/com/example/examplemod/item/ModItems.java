/*
 * Holds the mod's deferred item register, whose one entry is the radio, built as an EventItem.
 * register attaches the register to the mod event bus, so the supplier runs when items are
 * registered.
 */
package com.example.examplemod.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "donotharethem");

    /**
     * The radio is the EventItem: using it tells the day.
     */
    public static final RegistryObject<Item> RADIO = ITEMS.register("radio",
            () -> new EventItem(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
