// Stand-in for Minecraft's BlockState: a block with its property values, as a value (plain host, not the game's code).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Object> values) {
        super(owner, values);
    }

    /**
     * Takes any value and builds a new state, unlike the game, which rejects disallowed values and
     * returns shared state instances.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        if (!m_61138_(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + owner);
        }
        Map<Property<?>, Object> values = new LinkedHashMap<>(getValues());
        values.put(property, value);
        return new BlockState(owner, values);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        if (getValues().isEmpty()) {
            return owner.toString();
        }
        StringJoiner joined = new StringJoiner(",", "[", "]");
        getValues().forEach((property, value) -> joined.add(property.getName() + "=" + ((Property) property).getName(value)));
        return owner + joined.toString();
    }
}
