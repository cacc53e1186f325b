// Stand-in for Minecraft's TagKey: the name of a tag of blocks (plain host, not the game's code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
