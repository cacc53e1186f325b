// Stand-in for Minecraft's DirectionProperty: a block-state property holding a direction (plain host, not the game's code).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    protected DirectionProperty(String name) {
        super(name);
    }

    public static DirectionProperty create(String name) {
        return new DirectionProperty(name);
    }

    @Override
    public String getName(Direction value) {
        return value.getName();
    }
}
