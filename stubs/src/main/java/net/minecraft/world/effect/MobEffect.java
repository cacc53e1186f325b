// Stand-in for Minecraft's MobEffect: an effect kind, by id (plain host, not the game's code).
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;

    public MobEffect(String id) { this.id = id; }

    public String getId() { return id; }

    @Override
    public String toString() { return id; }
}
