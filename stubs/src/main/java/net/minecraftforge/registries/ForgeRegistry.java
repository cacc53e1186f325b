// Stand-in for Forge's registry implementation: ids to values in registration order, game entries filled in on first use (plain host, not Forge's code).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceLocation name;
    private Consumer<IForgeRegistry<T>> gameEntries;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(String path, Consumer<IForgeRegistry<T>> gameEntries) {
        this.name = new ResourceLocation("minecraft", path);
        this.gameEntries = gameEntries;
    }

    // The game's own entries go in at the first use, not at class init, so the classes holding them are ready.
    private void fill() {
        if (gameEntries == null) return;
        Consumer<IForgeRegistry<T>> entries = gameEntries;
        gameEntries = null;
        entries.accept(this);
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized void register(ResourceLocation id, T value) {
        fill();
        Objects.requireNonNull(value, "null value for " + id);
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + name);
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public synchronized T getValue(ResourceLocation id) {
        fill();
        // An unknown id gives null here, whereas Forge's defaulted registries, such as items, give
        // their default.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(T value) {
        fill();
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<T> getValues() {
        fill();
        return List.copyOf(byId.values());
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        fill();
        return new LinkedHashSet<>(byId.keySet());
    }

    @Override
    public String toString() { return name.toString(); }
}
