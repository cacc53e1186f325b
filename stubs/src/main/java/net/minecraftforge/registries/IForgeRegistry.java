// Stand-in for Forge's IForgeRegistry: a named registry of values by id (plain host, not Forge's code).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceLocation getRegistryName();

    void register(ResourceLocation id, T value);

    T getValue(ResourceLocation id);

    ResourceLocation getKey(T value);

    Collection<T> getValues();

    Set<ResourceLocation> getKeys();
}
