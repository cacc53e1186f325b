/*
 * Checks what loading the mod leaves behind. There must be 14 entity types in the donotharethem
 * namespace, each with a renderer provider and, except stalker_hand, a default attribute supplier.
 * There must also be 16 sound events, the radio as the only item and an EventItem, and the four
 * commands. modKeys reduces a registry to the key paths in that namespace, so whole sets can be
 * compared with assertEquals.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.stream.Collectors;

import com.example.examplemod.item.EventItem;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static Set<String> modKeys(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("donotharethem"))
                .map(ResourceLocation::m_135815_).collect(Collectors.toSet());
    }

    @Test
    void loadingRegistersEntitiesSoundsRadioAttributesRenderersAndCommands() {
        TestHost.start();
        Set<String> types = Set.of("billboard_mob", "window_stalker", "fade_stalker", "stalker_zero", "wall_door_stalker",
                "stalker_hand", "sleep_stalker", "fade_chaser", "cave_stalker", "door_stalker", "tree_stalker", "bed_stalker",
                "observer_stalker", "window_watcher");
        assertEquals(types, modKeys(ForgeRegistries.ENTITY_TYPES));
        // The renderer map must hold exactly 14 providers, and the loop below checks that each one
        // is keyed by one of these types.
        assertEquals(14, ModLoader.rendererProviders().size());
        for (String name : types) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("donotharethem", name));
            // stalker_hand is the one type expected to have no default attribute supplier; every
            // other type must have one.
            assertEquals(!name.equals("stalker_hand"), DefaultAttributes.hasSupplier(type), name);
            assertTrue(ModLoader.rendererProviders().containsKey(type), name);
        }
        Set<String> sounds = Set.of("comeoutside", "scaryambience", "windowtheme", "stalker_appear", "stalker_angry",
                "stalker_door", "stalker_countdown", "stalker_behind", "stalker_door_appear", "stalker_window_appear",
                "stalker_jumpscare", "sunstalker", "door_stalker_appear", "door_stalker_transform", "yell", "justgrass");
        assertEquals(sounds, modKeys(ForgeRegistries.SOUND_EVENTS));
        assertEquals(Set.of("radio"), modKeys(ForgeRegistries.ITEMS));
        assertInstanceOf(EventItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("donotharethem", "radio")));
        // The stub dispatcher does not list its literals: a registered one reaches the command, which refuses the console.
        for (String command : Set.of("spawnwindowstalker", "spawntwixxelstalker", "spawnbehindstalker", "stalkerdoor")) {
            var failures = Main.console(command).getFailures();
            // Each command must report exactly one failure from the console, and that failure must
            // not be the unknown-command message.
            assertEquals(1, failures.size(), command);
            assertFalse(failures.get(0).startsWith("Unknown"), command);
        }
    }
}
