/*
 * Each client tick, checks whether the local player is looking at an ObserverStalkerMob, and a
 * render handler reads that result to draw a warning line. The tick handler gathers nearby mobs
 * and counts one only if it passes both the view-cone test and the block ray test. It stores the
 * answer in one static flag. The render handler draws only while that flag is true, so the text
 * appears or vanishes one tick after the view changes.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.ObserverStalkerMob;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", value = Dist.CLIENT)
public class ObserverClientDetector {
    /**
     * Written by the tick handler and read by the render handler. It is cleared before each scan,
     * so a mob that leaves view stops the text.
     */
    private static boolean isLookingAtMob = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so this keeps the scan to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;
        // Grows the player's box by 60 blocks on every side, so the search is a cube, not a
        // sphere: a mob 59 blocks away on both x and z still counts.
        AABB area = player.m_20191_().m_82400_(60);
        List<ObserverStalkerMob> stalkers = mc.f_91073_.m_45976_(ObserverStalkerMob.class, area);
        isLookingAtMob = false;
        for (ObserverStalkerMob stalker : stalkers) {
            if (isEntityInView(player, stalker) && hasLineOfSight(mc, player, stalker)) {
                isLookingAtMob = true;
                break;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (isLookingAtMob) {
            Minecraft mc = Minecraft.m_91087_();
            GuiGraphics gui = event.getGuiGraphics();
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();
            String text = "ignore it he just wanna see you...";
            // The text is centered on x and sits 40 pixels above the scaled screen center, in red.
            gui.m_280653_(mc.f_91062_, Component.m_237113_(text), screenWidth / 2, screenHeight / 2 - 40, 0xFF0000);
        }
    }

    // Eye-to-eye ray that hits no solid block
    private static boolean hasLineOfSight(Minecraft mc, Entity player, Entity target) {
        Vec3 playerEyePos = player.m_20299_(1.0F);
        Vec3 targetEyePos = target.m_20299_(1.0F);
        HitResult result = mc.f_91073_.m_45547_(
                new ClipContext(playerEyePos, targetEyePos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)
        );
        // Fluids are ignored, so water or lava between the eyes does not block sight.
        return result.m_6662_() == HitResult.Type.MISS;
    }

    // Target lies within about 60 degrees of the view direction
    private static boolean isEntityInView(Entity player, Entity target) {
        Vec3 lookVec = player.m_20252_(1.0F).m_82541_();
        // Measured from feet positions, not eyes. A target straight ahead gives a dot of 1, and
        // one at the side (90 degrees) gives 0 and fails.
        Vec3 toTarget = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        double dot = lookVec.m_82526_(toTarget);
        return dot > 0.5;
    }
}
