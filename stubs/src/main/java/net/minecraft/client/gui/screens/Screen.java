// Stand-in for Minecraft's Screen: a sized screen holding widgets that draws them (plain host, not the game's code).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();

    public final void init(int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<GuiEventListener> m_6702_() {
        return children;
    }

    public void addWidget(GuiEventListener listener) {
        children.add(listener);
    }

    /**
     * Draws every Renderable child, whereas the game draws only widgets added as renderables, not
     * through addWidget alone.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child instanceof Renderable renderable) renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }
}
