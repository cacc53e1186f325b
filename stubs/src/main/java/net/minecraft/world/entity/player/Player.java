// Stand-in for Minecraft's Player: name, game mode, inventory and messages of a player (plain host, not the game's code).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(uuid);
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    @Override public String describe() { return name + " at " + Level.pos(m_20185_(), m_20186_(), m_20189_()); }

    public Inventory m_150109_() { return inventory; }
    /**
     * The main hand is always slot 0 and the off hand always empty in this stub. In the game, the
     * main hand is the selected hotbar slot and the off hand has a slot of its own.
     */
    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : ItemStack.EMPTY;
    }

    public GameType getGameMode() { return gameMode; }
    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    public void m_5661_(Component message, boolean actionBar) { }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        System.out.println("[drop " + name + "] " + stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public enum BedSleepingProblem { NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE }
}
