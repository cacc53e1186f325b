// Stand-in for Minecraft's Style: a text component's colour and boldness (plain host, not the game's code).
package net.minecraft.network.chat;

public final class Style {
    public static final Style f_131099_ = new Style(null, null);

    private final TextColor color;
    private final Boolean bold;

    private Style(TextColor color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public Style m_131148_(TextColor color) { return new Style(color, bold); }
    public Style m_131136_(Boolean bold) { return new Style(color, bold); }

    public TextColor getColor() { return color; }
    public boolean isBold() { return bold == Boolean.TRUE; }
}
