// Stand-in for Forge's ForgeRegistries: the entity type, sound event and item registries (plain host, not Forge's code).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Unlike Forge's, these stub registries hold only the entries added below; sound events get none.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type", registry -> {
        registry.register(new ResourceLocation("minecraft", "player"), EntityType.PLAYER);
        registry.register(new ResourceLocation("minecraft", "item"), EntityType.ITEM);
    });
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event", registry -> {});
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item",
            registry -> registry.register(new ResourceLocation("minecraft", "written_book"), Items.f_42615_));

    private ForgeRegistries() {}
}
