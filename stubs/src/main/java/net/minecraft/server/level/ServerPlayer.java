// Stand-in for Minecraft's ServerPlayer: a player on the server, with permission, messages and dimension travel (plain host, not the game's code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    private final List<String> chat = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        this.server = server;
    }

    @Override public MinecraftServer m_20194_() { return server; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public List<String> getChat() { return chat; }
    public List<String> getActionBar() { return actionBar; }

    // Chat lines print each time; an action-bar line prints when it differs from the one showing.
    public void m_240418_(Component message, boolean overlay) {
        String text = message.getString();
        String name = m_7755_().getString();
        if (overlay) {
            if (actionBar.isEmpty() || !actionBar.get(actionBar.size() - 1).equals(text)) System.out.println("[actionbar " + name + "] " + text);
            actionBar.add(text);
        } else {
            System.out.println("[chat " + name + "] " + text);
            chat.add(text);
        }
    }

    @Override public void m_213846_(Component message) { m_240418_(message, false); }
    @Override public void m_5661_(Component message, boolean actionBar) { m_240418_(message, actionBar); }

    // The game makes a fresh player on respawn, and Forge carries over only the PlayerPersisted part of the
    // persistent data; the stand-in resets this player in place and keeps its inventory and position.
    public void respawn() {
        Tag persisted = getPersistentData().get(PERSISTED_NBT_TAG);
        getPersistentData().clear();
        if (persisted != null) getPersistentData().m_128365_(PERSISTED_NBT_TAG, persisted);
        revive();
        System.out.println("[respawn] " + describe());
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = m_284548_();
        if (from != level) {
            from.removeEntity(this);
            level.addPlayer(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        System.out.println("[teleport " + m_7755_().getString() + "] " + level.m_46472_().m_135782_() + " " + Level.pos(x, y, z));
        if (from != level) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
        }
    }
}
