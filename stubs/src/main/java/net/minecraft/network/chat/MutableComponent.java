// Stand-in for Minecraft's MutableComponent: a literal text component whose style can change (plain host, not the game's code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    // A colour sets the colour, BOLD sets bold, RESET clears the style.
    public MutableComponent m_130940_(ChatFormatting format) {
        // Formats like ITALIC clear the colour here; the game sets their flag.
        if (format == ChatFormatting.RESET) style = Style.f_131099_;
        else if (format == ChatFormatting.BOLD) style = style.m_131136_(true);
        else style = style.m_131148_(TextColor.fromLegacyFormat(format));
        return this;
    }

    @Override
    public String getString() { return text; }

    @Override
    public Style getStyle() { return style; }

    @Override
    public String toString() { return text; }
}
