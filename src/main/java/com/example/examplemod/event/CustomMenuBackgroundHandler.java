package com.example.examplemod.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The texture lives under the "donothearthem" namespace, which differs from the mod id.
 */
@Mod.EventBusSubscriber(modid = "donotharethem", value = Dist.CLIENT)
public class CustomMenuBackgroundHandler {
    private static final ResourceLocation CUSTOM_BG = ResourceLocation.parse("donothearthem:textures/gui/title/background/menu_background.png");

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        // Canceling the Pre event skips the title screen's render, which includes its buttons and
        // text, not just the background, so the buttons are drawn here over the custom background.
        if (event.getScreen() instanceof TitleScreen titleScreen) {
            GuiGraphics guiGraphics = event.getGuiGraphics();

            int width = titleScreen.f_96543_;
            int height = titleScreen.f_96544_;

            // Draw the custom background, covering the entire screen
            guiGraphics.m_280163_(CUSTOM_BG, 0, 0, 0.0F, 0.0F, width, height, width, height);

            event.setCanceled(true); // Skip the title screen's own rendering
            for (GuiEventListener child : titleScreen.m_6702_()) {
                if (child instanceof Renderable renderable) renderable.m_88315_(guiGraphics, event.getMouseX(), event.getMouseY(), event.getPartialTick());
            }
        }
    }
}
