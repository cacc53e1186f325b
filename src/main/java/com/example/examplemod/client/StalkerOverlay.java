/*
 * Draws the text that StalkerZeroEvent currently supplies near the top of the screen after a GUI
 * overlay renders, and draws nothing while that text is null.
 */
package com.example.examplemod.client;

import com.example.examplemod.event.StalkerZeroEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        String text = StalkerZeroEvent.getDisplayText();

        if (text == null) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Font font = mc.f_91062_;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int textWidth = font.m_92895_(text);
        // Centers by measured width: on a 400-wide scaled screen with text 100 wide, x is 150. The
        // y value is one quarter of the way down.
        int x = (screenWidth - textWidth) / 2;
        int y = screenHeight / 4;

        // The last argument turns on the drop shadow.
        guiGraphics.m_280056_(font, text, x, y, 0xFF5555, true);
    }
}
