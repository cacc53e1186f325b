// Stand-in for Minecraft's StringTag: an NBT string (plain host, not the game's code).
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public String getAsString() { return value; }

    // Quoted with " unless the text holds a ", then with '; backslashes and the quote are escaped.
    public static String quoteAndEscape(String text) {
        // The game picks by the first quote mark met instead, so 'a" is double-quoted there.
        char quote = text.indexOf('"') >= 0 ? '\'' : '"';
        StringBuilder out = new StringBuilder().append(quote);
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == quote) out.append('\\');
            out.append(c);
        }
        return out.append(quote).toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag s && s.value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return quoteAndEscape(value); }
}
