// Stand-in for Minecraft's GuiEventListener: something on a screen that takes input (plain host, not the game's code).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
