/*
 * Gives each player a one-time book when they log in, titled and signed with their display name
 * and holding seven pages of text. The handler checks a boolean flag in two places: the top level
 * of the player's persistent data and the compound stored under the persisted key. It builds the
 * book only when the flag is in neither place. After the book is handed over, it sets the flag in
 * the persisted compound so later logins skip the whole block.
 */
package com.example.examplemod.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WelcomeBookHandler {
    /**
     * Key of the boolean flag that marks a player as already given the book; it is written only
     * inside the persisted compound.
     */
    private static final String GIVEN_BOOK_TAG = "donotharethem_has_received_book";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only entities that are ServerPlayer instances get the book; any other entity in the
        // event is ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Forge carries only this part of the persistent data over to the respawned player; a
            // flag still at the top, from before, counts too.
            CompoundTag playerData = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
            
            if (!playerData.m_128471_(GIVEN_BOOK_TAG) && !player.getPersistentData().m_128471_(GIVEN_BOOK_TAG)) {
                ItemStack book = new ItemStack(Items.f_42615_);
                CompoundTag bookTag = new CompoundTag();
                
                // The display name is used three times: as title, as author and in the first page.
                // A player shown as "Alex" gets the title "Alex" and a first page reading "For,
                // Alex", a blank line, then "They are here".
                String playerName = player.m_7755_().getString();
                bookTag.m_128359_("title", playerName);
                bookTag.m_128359_("author", playerName);
                
                ListTag pages = new ListTag();
                
                // Each page is a text component in its serialized form, wrapped in a string tag;
                // pages keep the order in which they are added.
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("For, " + playerName + "\n\nThey are here"))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("2:\nThey hear you"))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("3:\nThey fell your fear \n"))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("4:\nThey are going to Look for you "))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("5:\nThey are trying to kill you "))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("6:\nDon't matter what... DO  NOT HEAR THEM!!! "))));
                pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("7:\nGURL JNAG GB RNG LBHE ZRNG"))));
                
                bookTag.m_128365_("pages", pages);
                
                book.m_41751_(bookTag);
                
                // If this call reports failure, the same stack goes to the call below instead, so
                // the player still receives it.
                if (!player.m_150109_().m_36054_(book)) {
                    player.m_36176_(book, false);
                }
                
                // The flag is set only after the book is handed over, in the compound that is
                // carried over on respawn.
                playerData.m_128379_(GIVEN_BOOK_TAG, true);
                // Puts the compound back under the persisted key, so the flag is stored there
                // whether or not the earlier lookup returned a compound already attached to the
                // data.
                player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, playerData);
            }
        }
    }
}
