// Stand-in for Minecraft's FormattedText: text that can be read back as a plain string (plain host, not the game's code).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
