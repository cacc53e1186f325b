package com.example.examplemod.event;

import com.example.examplemod.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem")
public class PlayerJoinHandler {
    private static final String GIVEN_ITEM_TAG = "donotharethem_received_starter_item";

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        CompoundTag data = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        // The flag lives in the PlayerPersisted part of the player's persistent data, which Forge
        // carries over on respawn (a flag still at the top, from before, counts too), and is set
        // before the item is given, so it is given once per player.
        if (!data.m_128471_(GIVEN_ITEM_TAG) && !player.getPersistentData().m_128471_(GIVEN_ITEM_TAG)) {
            // Usa NBT persistente unico por jogador
            data.m_128379_(GIVEN_ITEM_TAG, true);
            player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, data);
            
            ItemStack radio = new ItemStack(ModItems.RADIO.get());
            // When the inventory is full the radio is dropped at the player instead of being lost.
            if (!player.m_150109_().m_36054_(radio)) {
                player.m_36176_(radio, false);
            }
        }
    }
}
