// Stand-in for Minecraft's Screen: a sized screen holding widgets that draws them (plain host, not the game's code).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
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

    public List<GuiEventListener> children() {
        return children;
    }

    public void addWidget(GuiEventListener listener) {
        children.add(listener);
    }

    public void render(GuiGraphics graphics) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child instanceof AbstractWidget widget) widget.render(graphics);
        }
    }
}
