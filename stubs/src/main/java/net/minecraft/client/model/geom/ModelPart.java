// Stand-in for Minecraft's ModelPart: a baked model part that carries nothing (plain host, not the game's code).
package net.minecraft.client.model.geom;

/**
 * Holds no cubes or children, unlike the game's part.
 */
public final class ModelPart {
}
