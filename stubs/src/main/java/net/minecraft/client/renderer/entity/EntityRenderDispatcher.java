// Stand-in for Minecraft's EntityRenderDispatcher: gives the camera orientation from the local player's yaw (plain host, not the game's code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /**
     * Ignores pitch, unlike the game's camera.
     */
    public Quaternionf m_253208_() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return new Quaternionf();
        return new Quaternionf().rotationY((float) Math.toRadians(-minecraft.f_91074_.m_146908_()));
    }
}
