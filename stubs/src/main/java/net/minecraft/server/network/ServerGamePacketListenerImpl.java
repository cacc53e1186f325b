// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, which prints what reaches the player (plain host, not the game's code).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) {
        System.out.println("[" + packet.describe() + " " + player.m_7755_().getString() + "] " + packet);
    }
}
