// Stand-in for Minecraft's AttributeInstance: an entity's value of one attribute (plain host, not the game's code).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public void m_22100_(double baseValue) { this.baseValue = baseValue; }
    public double getBaseValue() { return baseValue; }
    public double getValue() { return baseValue; }
}
