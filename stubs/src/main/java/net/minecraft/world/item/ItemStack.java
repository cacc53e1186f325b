// Stand-in for Minecraft's ItemStack: an item with a count and an optional tag (plain host, not the game's code).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }
    /**
     * Only a null item counts as empty here; the game also checks air and count.
     */
    public boolean isEmpty() { return item == null; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public CompoundTag getTag() { return tag; }

    @Override
    public String toString() { return isEmpty() ? "empty" : item.toString(); }
}
