// Stand-in for Minecraft's SynchedEntityData: an entity's synched field values by accessor id (plain host, not the game's code).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    // Ids come from one global counter, so no two accessors of any classes share one.
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Entity owner;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity owner) {
        this.owner = owner;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // Both arguments are ignored; the game counts ids per entity class, on from its parent's,
        // up to 254.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement());
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.getId() + "!");
        }
        values.put(accessor.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        check(accessor);
        return (T) values.get(accessor.getId());
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        check(accessor);
        values.put(accessor.getId(), value);
    }

    private void check(EntityDataAccessor<?> accessor) {
        if (!values.containsKey(accessor.getId())) {
            throw new IllegalStateException("Could not find data item for " + owner.getClass().getName() + ": " + accessor.getId());
        }
    }
}
