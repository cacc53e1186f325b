// Stand-in for Minecraft's Options: the game options the mod reads (plain host, not the game's code).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
