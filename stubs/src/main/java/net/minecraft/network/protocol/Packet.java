// Stand-in for Minecraft's Packet: a message from the server to a client (plain host, not the game's code).
package net.minecraft.network.protocol;

public interface Packet<T> {
    // The word that names the packet in the printed line, e.g. "stopsound".
    String describe();
}
