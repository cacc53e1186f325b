// Stand-in for Minecraft's DamageSource: the kind of damage, by message id (plain host, not the game's code).
package net.minecraft.world.damagesource;

public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId) { this.msgId = msgId; }

    public String getMsgId() { return msgId; }
}
