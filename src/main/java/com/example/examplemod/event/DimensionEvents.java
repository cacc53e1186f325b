/*
 * Sends a player out of the flat_house dimension after a fixed stay and keeps mobs out of it. On
 * arrival the player hears a sound, gets a 1540-tick effect, and their UUID goes into a shared
 * timer map with the same 1540 ticks. Every server tick's END phase counts each timer down. When a
 * timer runs out, a player who is still online and still in that dimension is moved to a return
 * position saved in their persistent data, or else to the overworld spawn, and the timer is
 * dropped.
 */
package com.example.examplemod.event;

import com.example.examplemod.sound.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem")
public class DimensionEvents {
    private static final ResourceLocation FLAT_HOUSE_DIM = ResourceLocation.fromNamespaceAndPath("donotharethem", "flat_house");
    /**
     * Maps a player UUID to the ticks left before their return; it is filled on arrival, counted
     * down and emptied by the tick handler, and held only in memory.
     */
    private static final Map<UUID, Integer> activeTimers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Arriving again restarts the timer at 1540 ticks (77 seconds), because put replaces
            // any old count for that UUID.
            if (event.getTo().m_135782_().equals(FLAT_HOUSE_DIM)) {

                // Play Sound
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.JUSTGRASS.get(), SoundSource.AMBIENT, 1.0f, 1.0f);

                // Apply the effect for the whole stay
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 1540, 1, false, false, true));

                // Start/Reset the return timer
                activeTimers.put(player.m_20148_(), 1540);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (activeTimers.isEmpty()) return;

        // An explicit iterator lets finished entries be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Integer>> iterator = activeTimers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            UUID playerUUID = entry.getKey();
            int ticksLeft = entry.getValue() - 1;

            // Example: an entry put at 1540 is stored as 1539 after one tick and reaches 0 on the
            // 1540th tick, when the return happens.
            if (ticksLeft <= 0) {
                ServerPlayer player = event.getServer().m_6846_().m_11259_(playerUUID);
                // A player who has logged off or already left the dimension is not moved, but the
                // entry is still removed below.
                if (player != null && player.m_9236_().m_46472_().m_135782_().equals(FLAT_HOUSE_DIM)) {

                    CompoundTag nbt = player.getPersistentData();
                    if (nbt.m_128441_("ReturnDim")) {
                        String dimStr = nbt.m_128461_("ReturnDim");
                        double x = nbt.m_128459_("ReturnX");
                        double y = nbt.m_128459_("ReturnY");
                        double z = nbt.m_128459_("ReturnZ");
                        float yRot = nbt.m_128457_("ReturnYRot");
                        float xRot = nbt.m_128457_("ReturnXRot");

                        ResourceLocation dimLoc = ResourceLocation.parse(dimStr);
                        ServerLevel returnLevel = event.getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimLoc));

                        // A stored dimension that the server can't find falls back to the
                        // overworld.
                        if (returnLevel == null) {
                            returnLevel = event.getServer().m_129880_(Level.f_46428_);
                        }

                        player.m_8999_(returnLevel, x, y, z, yRot, xRot);

                        // The saved keys are cleared after the teleport, so a later stay without a
                        // fresh save takes the spawn-point branch.
                        nbt.m_128473_("ReturnDim");
                        nbt.m_128473_("ReturnX");
                        nbt.m_128473_("ReturnY");
                        nbt.m_128473_("ReturnZ");
                        nbt.m_128473_("ReturnYRot");
                        nbt.m_128473_("ReturnXRot");
                    } else {
                        // With no saved position the player goes to the overworld spawn position
                        // and keeps their current facing.
                        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
                        if (overworld != null) {
                            player.m_8999_(overworld, overworld.m_220360_().m_123341_(), overworld.m_220360_().m_123342_(), overworld.m_220360_().m_123343_(), player.m_146908_(), player.m_146909_());
                        }
                    }
                }
                iterator.remove();
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        Level level = event.getLevel();
        // Only server-side levels in flat_house; players are not Mob instances, so players still
        // join and only mobs are blocked.
        if (!level.m_5776_() && level.m_46472_().m_135782_().equals(FLAT_HOUSE_DIM)) {
            if (event.getEntity() instanceof Mob) {
                event.setCanceled(true);
            }
        }
    }
}
