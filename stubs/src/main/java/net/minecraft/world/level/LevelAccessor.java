// Stand-in for Minecraft's LevelAccessor: what world-generation and spawn rules may read (plain host, not the game's code).
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader, EntityGetter {
}
