/*
 * Draws a red "RUN" warning near the bottom centre of the screen after each GUI render, whenever
 * any BillboardMob in the client world reports that it is chasing. It runs on the client only.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.BillboardMob;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HudEvents {

    @SubscribeEvent
    public static void onRenderGuiLayer(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // The overlay is skipped when there is no player or world, or when option flag f_92062_ is
        // set.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;

        boolean isBillboardMobChasing = false;
        
        // The loop stops at the first chasing mob, since one is enough to show the text.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity instanceof BillboardMob bMob && bMob.isChasing()) {
                isBillboardMobChasing = true;
                break;
            }
        }

        if (isBillboardMobChasing) {
            GuiGraphics graphics = event.getGuiGraphics();
            
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();

            Component chaseText = Component.m_237113_("RUN").m_130940_(ChatFormatting.RED);
            int textWidth = mc.f_91062_.m_92852_(chaseText);
            
            // Centring the measured width: on a 1920-wide screen with 30-pixel text, x is 945. y
            // sits 40 pixels above the bottom edge.
            int x = (screenWidth - textWidth) / 2;
            int y = screenHeight - 40;
            
            // Texto vermelho centralizado, com sombra
            graphics.m_280614_(mc.f_91062_, chaseText, x, y, 0xFF0000, true);
        }
    }
}
