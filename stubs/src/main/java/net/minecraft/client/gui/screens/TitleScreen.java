// Stand-in for Minecraft's TitleScreen: the main menu with the game's buttons, which do nothing here (plain host, not the game's code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    @Override
    protected void init() {
        int top = f_96544_ / 4 + 48;
        int left = f_96543_ / 2 - 100;
        addWidget(button("Singleplayer", left, top, 200));
        addWidget(button("Multiplayer", left, top + 24, 200));
        addWidget(button("Mods", left, top + 48, 200));
        addWidget(button("Options...", left, top + 84, 98));
        addWidget(button("Quit Game", f_96543_ / 2 + 2, top + 84, 98));
    }

    private static Button button(String label, int x, int y, int width) {
        return Button.m_253074_(Component.m_237113_(label), b -> { }).m_252987_(x, y, width, 20).m_253136_();
    }
}
