/*
 * Item whose use on the server side depends on the in-game day computed from the level's time. Day
 * 1 shows one message, days 2 and 3 another. From day 4 on, the item shows a third message, saves
 * the player's dimension, position and rotation into persistent data, and teleports the player to
 * the "donotharethem:flat_house" dimension above the column at x 0, z 0. The result passes the
 * stack through, with the level's side flag as its second argument.
 */
package com.example.examplemod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class EventItem extends Item {

    public EventItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) {
            // 24000 ticks = 1 Minecraft Day 
            long ticks = level.m_46468_();
            // Day numbering starts at 1. Ticks 0 to 23999 give day 1, and 72000 gives 72000 /
            // 24000 + 1 = 4. A value of -24000 or lower gives day 0 or less, and none of the
            // branches runs.
            long currentDay = (ticks / 24000L) + 1L;

            if (currentDay == 1L) {
                player.m_213846_(Component.m_237113_("something is coming..."));
            } else if (currentDay == 2L || currentDay == 3L) {
                player.m_213846_(Component.m_237113_("No Signal"));
            } else if (currentDay >= 4L) {
                player.m_213846_(Component.m_237113_("..."));
                
                // Store the return position
                if (player instanceof ServerPlayer serverPlayer) {
                    // These return keys are overwritten on every use from day four on. They are
                    // written even when the target dimension turns out to be missing.
                    serverPlayer.getPersistentData().m_128359_("ReturnDim", serverPlayer.m_9236_().m_46472_().m_135782_().toString());
                    serverPlayer.getPersistentData().m_128347_("ReturnX", serverPlayer.m_20185_());
                    serverPlayer.getPersistentData().m_128347_("ReturnY", serverPlayer.m_20186_());
                    serverPlayer.getPersistentData().m_128347_("ReturnZ", serverPlayer.m_20189_());
                    serverPlayer.getPersistentData().m_128350_("ReturnYRot", serverPlayer.m_146908_());
                    serverPlayer.getPersistentData().m_128350_("ReturnXRot", serverPlayer.m_146909_());
                    
                    // Teleport the player to the flat house
                    ServerLevel flatDim = serverPlayer.m_20194_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("donotharethem", "flat_house")));
                    // When the dimension lookup returns null, the player sees the message and the
                    // data is saved, but nothing moves.
                    if (flatDim != null) {
                        // The surface height is taken only at the column x 0, z 0 of the target
                        // dimension.
                        int surfaceY = flatDim.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0);
                        // Fall back to Y -59 when no surface is found
                        if (surfaceY <= flatDim.m_141937_()) {
                            surfaceY = -59;
                        }
                        // The 0.5 offsets centre the player on the block, and +1 sets the feet one
                        // block above the surface height. The player's current rotation is kept.
                        serverPlayer.m_8999_(flatDim, 0.5D, surfaceY + 1.0D, 0.5D, player.m_146908_(), player.m_146909_());
                    }
                }
            }
        }

        // The side flag is passed as the second argument, so client-side and server-side uses
        // return different results.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
