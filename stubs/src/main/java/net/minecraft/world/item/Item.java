// Stand-in for Minecraft's Item: an item kind, named by its registry key (plain host, not the game's code).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Properties properties) { }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public ResourceLocation getId() { return ForgeRegistries.ITEMS.getKey(this); }

    @Override
    public String toString() { return String.valueOf(getId()); }

    public static class Properties {
    }
}
