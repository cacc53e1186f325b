// Stand-in for Minecraft's Attribute: a named number with a default (plain host, not the game's code).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double defaultValue;

    public Attribute(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() { return id; }
    public double getDefaultValue() { return defaultValue; }
}
