// Stand-in for Minecraft's Items: the game items the mod gives (plain host, not the game's code).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42615_ = new Item(new Item.Properties());
}
