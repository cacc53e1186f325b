// Stand-in for Minecraft's PlayerInfo: what the client knows of an online player, with the default skin (plain host, not the game's code).
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/steve.png");
    /**
     * Always the default skin, not the player's own.
     */
    public ResourceLocation m_105337_() {
        return DEFAULT_SKIN;
    }
}
