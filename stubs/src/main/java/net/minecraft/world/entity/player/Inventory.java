// Stand-in for Minecraft's Inventory: 36 slots, slot 0 the main hand (plain host, not the game's code).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                System.out.println("[give " + player.m_7755_().getString() + "] " + stack);
                return true;
            }
        }
        return false;
    }

    /**
     * Only 36 slots here, while the game's Inventory also counts four armor slots and one off-hand
     * slot, giving 41.
     */
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
