// Stand-in for Minecraft's ClientLevel: the player's own view of a level, seeing the same blocks and entities as the server's (plain host, not the game's code).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel mirrored;

    public ClientLevel(ServerLevel mirrored) {
        super(mirrored.m_46472_(), true, RandomSource.create());
        this.mirrored = mirrored;
    }

    public ServerLevel getMirrored() { return mirrored; }

    public Iterable<Entity> m_104735_() {
        List<Entity> all = new ArrayList<>(mirrored.getAllEntities());
        all.addAll(mirrored.m_6907_());
        return all;
    }

    @Override public BlockState m_8055_(BlockPos pos) { return mirrored.m_8055_(pos); }
    /**
     * Drops the change and returns false in this stub, unlike Minecraft's ClientLevel, which sets
     * the block in its own chunk.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { return false; }
    @Override public int topBlockY(int x, int z) { return mirrored.topBlockY(x, z); }
    @Override public List<Entity> getAllEntities() { return mirrored.getAllEntities(); }
    @Override public List<ServerPlayer> m_6907_() { return mirrored.m_6907_(); }
    @Override public long m_46468_() { return mirrored.m_46468_(); }
    @Override public GameRules m_46469_() { return mirrored.m_46469_(); }
    @Override public MinecraftServer m_7654_() { return null; }
    @Override public boolean m_7967_(Entity entity) { return false; }
    @Override public void removeEntity(Entity entity) { }
}
