// Stand-in for Minecraft's GuiGraphics: prints what is drawn on the screen (plain host, not the game's code).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public class GuiGraphics {
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.println("[draw] \"" + Font.strip(text) + "\" " + x + " " + y + " " + String.format("#%06x", color & 0xFFFFFF));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int color) {
        m_280056_(font, text.getString(), centreX - font.m_92852_(text) / 2, y, color, true);
    }

    /**
     * Ignores u, v and the texture size, which the game uses to pick the drawn region of the
     * texture.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.println("[blit] " + texture + ModLoader.presence("texture", texture) + " " + x + " " + y + " " + width + " " + height);
    }
}
