package com.example.examplemod.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem")
public class FlatDimensionHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Only the path of the dimension id is compared, so a flat_house dimension in any
        // namespace matches.
        if (player.m_9236_().m_46472_().m_135782_().m_135815_().equals("flat_house")) {
            // Dentro da area central (|x| e |z| <= 5) e em Y >= 64: volta para a posicao original no overworld
            if (Math.abs(player.m_20185_()) <= 5 && Math.abs(player.m_20189_()) <= 5) {
                // Outside the 11 by 11 area around the origin, or below Y 64, nothing happens.
                if (player.m_20186_() >= 64) {
                    CompoundTag nbt = player.getPersistentData();
                    // The return point is saved by EventItem under these keys; missing keys read as
                    // 0.0, so a player who never had them set is sent to 0, 0, 0 in the overworld.
                    double origX = nbt.m_128459_("ReturnX");
                    double origY = nbt.m_128459_("ReturnY");
                    double origZ = nbt.m_128459_("ReturnZ");
                    
                    ServerLevel targetLevel = player.m_20194_().m_129880_(Level.f_46428_);
                    if (targetLevel != null) {
                        player.m_8999_(targetLevel, origX, origY, origZ, player.m_146908_(), player.m_146909_());
                    }
                }
            }
        }
    }
}
