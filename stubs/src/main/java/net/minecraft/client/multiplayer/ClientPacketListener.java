// Stand-in for Minecraft's ClientPacketListener: the connection, which knows a PlayerInfo for each online player (plain host, not the game's code).
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
    private final MinecraftServer server;

    public ClientPacketListener(MinecraftServer server) {
        this.server = server;
    }

    public PlayerInfo m_104949_(UUID id) {
        // A fresh PlayerInfo on each call, unlike the game's stored one.
        return server.m_6846_().m_11259_(id) != null ? new PlayerInfo() : null;
    }
}
