// Stand-in for Forge's RegistryObject: a registry entry by id, present once its registry event has fired (plain host, not Forge's code).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private volatile T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public T get() {
        T current = value;
        if (current == null) throw new NullPointerException("Registry Object not present: " + id);
        return current;
    }

    public ResourceLocation getId() { return id; }

    void resolve(T value) { this.value = value; }

    @Override
    public String toString() { return id.toString(); }
}
