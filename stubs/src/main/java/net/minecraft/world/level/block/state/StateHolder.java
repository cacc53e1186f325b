// Stand-in for Minecraft's StateHolder: an owner plus its property values, compared as a value (plain host, not the game's code).
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O> {
    protected final O owner;
    private final Map<Property<?>, Object> values;

    protected StateHolder(O owner, Map<Property<?>, Object> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
        }
        return (T) values.get(property);
    }

    public Map<Property<?>, Object> getValues() {
        return values;
    }

    /**
     * Equal by owner and values; the game's states are shared, one per combination, and compare by
     * identity.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof StateHolder<?> state && owner.equals(state.owner) && values.equals(state.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, values);
    }
}
