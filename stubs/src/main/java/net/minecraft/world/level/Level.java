// Stand-in for Minecraft's Level: blocks, entities, time and sounds of one dimension, read through a few primitives (plain host, not the game's code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RandomSource random) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.f_46441_ = random;
    }

    // The primitives each kind of level answers; everything else is computed from them.
    public abstract BlockState m_8055_(BlockPos pos);
    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);
    public abstract int topBlockY(int x, int z);
    public abstract List<Entity> getAllEntities();
    @Override public abstract List<? extends Player> m_6907_();
    public abstract long m_46468_();
    public abstract GameRules m_46469_();
    public abstract MinecraftServer m_7654_();
    public abstract boolean m_7967_(Entity entity);
    public abstract void removeEntity(Entity entity);

    public static String pos(double x, double y, double z) { return num(x) + " " + num(y) + " " + num(z); }
    private static String num(double v) { return Double.toString(Math.round(v * 100.0) / 100.0); }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public Difficulty m_46791_() { return Difficulty.NORMAL; }
    public boolean m_46461_() { return m_46468_() % 24000L < 13000L; }
    public boolean m_46749_(BlockPos pos) { return true; }
    /**
     * The bottom is fixed at -64 for every dimension here, unlike the game, where each dimension
     * type sets its own.
     */
    @Override public int m_141937_() { return MIN_Y; }

    @Override public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * dropBlock is ignored in this stub, so nothing drops and no break effects play. The game
     * drops the block's loot when it is true.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * The heightmap type is ignored: every type gives one above the top block. In the game, each
     * type skips different blocks, such as leaves or fluids.
     */
    @Override public int m_6924_(Heightmap.Types type, int x, int z) { return topBlockY(x, z) + 1; }
    @Override public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    // Only air above the position.
    @Override public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= topBlockY(pos.m_123341_(), pos.m_123343_()); }
    /**
     * Light is 15 sky light wherever nothing is above and 0 elsewhere, with no spread and no block
     * light, unlike the game's light engine.
     */
    @Override public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY && m_45527_(pos) ? 15 : 0; }

    // Walks the segment in small steps and reports the first non-air block.
    @Override public BlockHitResult m_45547_(ClipContext context) {
        // Samples every 0.05 blocks and treats any non-air block as a full cube, ignoring the
        // block and fluid modes, and always reports the UP face. The game traces exactly against
        // block shapes.
        Vec3 from = context.getFrom(), to = context.getTo();
        Vec3 step = to.m_82546_(from);
        int steps = Math.max(1, (int) Math.ceil(step.length() / 0.05));
        BlockPos start = BlockPos.containing(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_82520_(step.f_82479_ * i / steps, step.f_82480_ * i / steps, step.f_82481_ * i / steps);
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!pos.equals(start) && !m_8055_(pos).m_60795_()) {
                return new BlockHitResult(at, Direction.UP, pos, false);
            }
        }
        return new BlockHitResult(to, Direction.UP, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }

    @Override public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        List<Entity> all = new ArrayList<>(getAllEntities());
        all.addAll(m_6907_());
        for (Entity entity : all) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(area)) found.add(type.cast(entity));
        }
        return found;
    }

    // Spectators never count; creative players only when creativePlayers is true. A negative distance is unlimited.
    @Override public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativePlayers) {
        Player nearest = null;
        double best = -1;
        for (Player player : m_6907_()) {
            if (player.m_5833_() || (!creativePlayers && player.m_7500_())) continue;
            double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0 || d <= maxDistance * maxDistance) && (nearest == null || d < best)) {
                nearest = player;
                best = d;
            }
        }
        return nearest;
    }

    @Override public Player m_45930_(Entity entity, double maxDistance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, true);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Only prints the sound, ignoring volume, pitch and the excluded player, whereas the game
     * plays it to players nearby.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        ResourceLocation id = sound.m_11660_();
        System.out.println("[sound] " + id + ModLoader.presence("sound", id) + " " + source.getName() + " at " + pos(x, y, z));
    }
}
