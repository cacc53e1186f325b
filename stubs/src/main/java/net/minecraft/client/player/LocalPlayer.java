// Stand-in for Minecraft's LocalPlayer: the client's own player, which takes the server player's position and rotation (plain host, not the game's code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer source;

    public LocalPlayer(ClientLevel level, ServerPlayer source) {
        super(level, source.m_7755_().getString(), source.m_20148_());
        this.source = source;
        sync();
    }

    public ServerPlayer getSource() { return source; }

    /**
     * The game's player moves itself; this one copies the server player.
     */
    public void sync() { m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_()); }
}
