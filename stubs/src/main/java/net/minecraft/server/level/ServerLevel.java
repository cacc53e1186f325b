// Stand-in for Minecraft's ServerLevel: a flat generated dimension with changed blocks, entities, players and time (plain host, not the game's code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Block> layers;
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private long dayTime;

    // layers.get(0) lies at y -64, the next one above it, and so on.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, List<Block> layers) {
        super(dimension, false, RandomSource.create());
        this.server = server;
        this.layers = layers;
    }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = changed.get(pos);
        if (state != null) return state;
        int index = pos.m_123342_() - MIN_Y;
        // Any height off the layers reads as air; the game gives void air outside the build
        // height.
        return (index >= 0 && index < layers.size() ? layers.get(index) : Blocks.AIR).defaultBlockState();
    }

    /**
     * Flags are ignored and any height is kept; the game honours flags and refuses heights outside
     * its build range.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        changed.put(pos.m_7949_(), state);
        System.out.println("[block] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + name(old) + " -> " + name(state));
        return true;
    }

    private static String name(BlockState state) { return state.m_60795_() ? "air" : state.toString(); }

    @Override public int topBlockY(int x, int z) {
        int top = MIN_Y - 1;
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (layers.get(i) != Blocks.AIR) { top = MIN_Y + i; break; }
        }
        for (Map.Entry<BlockPos, BlockState> entry : changed.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.m_123341_() == x && pos.m_123343_() == z && pos.m_123342_() > top && entry.getValue().blocksMotion()) top = pos.m_123342_();
        }
        while (top >= MIN_Y && !m_8055_(new BlockPos(x, top, z)).blocksMotion()) top--;
        return top;
    }

    @Override public List<Entity> getAllEntities() { return entities; }
    @Override public List<ServerPlayer> m_6907_() { return players; }
    @Override public long m_46468_() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    @Override public GameRules m_46469_() { return gameRules; }
    @Override public MinecraftServer m_7654_() { return server; }

    public BlockPos m_220360_() { return m_5452_(null, BlockPos.containing(0, 0, 0)); }

    @Override public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            System.out.println("[refused] " + entity.describe());
            return false;
        }
        entity.setLevel(this);
        // No UUID check, so one entity can be listed twice; the game refuses a UUID already
        // present.
        entities.add(entity);
        System.out.println("[spawn] " + entity.describe());
        return true;
    }

    @Override public void removeEntity(Entity entity) {
        entities.remove(entity);
        players.remove(entity);
    }

    public void addPlayer(ServerPlayer player) {
        player.setLevel(this);
        if (!players.contains(player)) players.add(player);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + type + " x" + count + " at " + pos(x, y, z));
        // Returns the count asked for; the game returns how many players got the particles.
        return count;
    }

    // One tick of this level: time, each entity not removed, then each player with its tick events.
    public void tick() {
        // Runs even with the daylight cycle rule off, unlike the game.
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        for (ServerPlayer player : new ArrayList<>(players)) {
            if (player.m_9236_() != this) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
