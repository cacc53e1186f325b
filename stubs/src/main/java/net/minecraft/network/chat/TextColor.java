// Stand-in for Minecraft's TextColor: an RGB text colour, named when it comes from a ChatFormatting (plain host, not the game's code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb & 0xFFFFFF, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null;
    }

    public int getValue() { return value; }

    // The formatting name ("red") or "#rrggbb", as written in JSON.
    public String serialize() {
        // Lower-case hex here (#ff0000); the game writes upper case (#FF0000).
        return name != null ? name : String.format("#%06x", value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor c && c.value == value;
    }

    @Override
    public int hashCode() { return value; }

    @Override
    public String toString() { return serialize(); }
}
