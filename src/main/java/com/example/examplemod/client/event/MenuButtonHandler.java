/*
 * Adds a button to the title screen that opens an invite link in the system browser, placed just
 * above the Options button when that button can be found.
 */
package com.example.examplemod.client.event;

import net.minecraft.Util;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MenuButtonHandler {

    private static final String URL_LINK = "https://discord.example/invite";

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof TitleScreen titleScreen) {

            int optionsY = 0;
            // Finds the Options button by its label, in English or Portuguese. In any other
            // language no label matches and optionsY stays 0.
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof AbstractWidget widget) {
                    if (widget.m_6035_().getString().contains("Options") || widget.m_6035_().getString().contains("Opções")) {
                        optionsY = widget.m_252907_();
                        break;
                    }
                }
            }

            int width = 200;
            int height = 18;
            int x = titleScreen.f_96543_ / 2 - 100;
            // With Options at y 150, the button sits at 128, so its 18-pixel height leaves a
            // 4-pixel gap. When optionsY is 0, the button falls back to a quarter of the screen
            // height plus 118.
            int y = optionsY > 0 ? optionsY - 22 : (titleScreen.f_96544_ / 4) + 118;

            // The "§d" prefix is a formatting code that colors the label light purple.
            Button customButton = Button.m_253074_(
                    Component.m_237113_("§dDiscord Server"),
                    button -> Util.m_137581_().m_137646_(URL_LINK)
            ).m_252987_(x, y, width, height).m_253136_();

            event.addListener(customButton);
        }
    }
}
