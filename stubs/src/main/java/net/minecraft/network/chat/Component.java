// Stand-in for Minecraft's Component: a piece of chat text with a style (plain host, not the game's code).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public interface Component extends FormattedText {
    Style getStyle();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("");
    }

    class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        private Serializer() {
        }

        public static String m_130703_(Component component) {
            // Drops bold false and puts text first; the game writes bold false and style keys
            // first.
            JsonObject json = new JsonObject();
            json.addProperty("text", component.getString());
            Style style = component.getStyle();
            if (style.getColor() != null) json.addProperty("color", style.getColor().serialize());
            if (style.isBold()) json.addProperty("bold", true);
            return GSON.toJson(json);
        }
    }
}
