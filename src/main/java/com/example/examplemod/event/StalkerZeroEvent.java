package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.StalkerZeroMob;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state is static, so only one event can run server-wide at a time.
 */
@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerZeroEvent {

    private static boolean isActive = false;
    private static int distance = 500;
    private static float currentInterval = 10.0f; // Velocidade inicial (10 ticks por bloco)
    private static int tickCounter = 0;
    private static boolean lockedPosition = false;
    private static boolean mobSpawned = false;
    private static boolean lookingAtMob = false;
    /**
     * The 0 here is replaced by 200 in startEvent, which is 10 seconds at 20 ticks per second.
     */
    private static int lockTimer = 0; // 10 segundos gritando
    
    private static StalkerZeroMob activeMob = null;
    private static ServerPlayer targetPlayer = null;

    public static void startEvent(ServerPlayer player) {
        if (isActive) return;
        // Clears any leftover mob and flags from a previous run before the new one starts.
        resetState();
        isActive = true;
        targetPlayer = player;
        distance = 500;
        currentInterval = 10.0f;
        tickCounter = 0;
        lockTimer = 200;
        
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                ModSounds.STALKER_BEHIND.get(), SoundSource.MUSIC, 1.0f, 1.0f);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !isActive || targetPlayer == null) return;
        // A target that has left the server (logged out, or replaced on respawn) ends the event.
        if (targetPlayer.m_213877_()) {
            if (activeMob != null) activeMob.m_146870_();
            resetState();
            return;
        }

        ServerLevel level = targetPlayer.m_284548_();

        // --- LÓGICA DE DISTÂNCIA (Fase 1) ---
        if (distance > 0) {
            tickCounter++;
            // The interval shrinks 0.8% per block and is cast to int, so once it falls below 1 the
            // (int) value is 0 and a block is removed every tick.
            if (tickCounter >= (int) currentInterval) {
                tickCounter = 0;
                distance--;
                // Aceleração gradual
                currentInterval = Math.max(0.2f, currentInterval * 0.992f);
            }
        } 
        // --- SPAWN DO MOB (Fase 2) ---
        else if (!mobSpawned) {
            // From here on the player's horizontal movement is locked by the living-tick handler.
            lockedPosition = true;
            Vec3 look = targetPlayer.m_20154_();
            // Two blocks behind the player along the horizontal look direction, at the player's
            // height.
            Vec3 spawnVec = targetPlayer.m_20182_().m_82492_(look.f_82479_ * 2, 0, look.f_82481_ * 2);
            
            activeMob = ModEntities.STALKER_ZERO.get().m_20615_(level);
            if (activeMob != null) {
                activeMob.m_7678_(spawnVec.f_82479_, targetPlayer.m_20186_(), spawnVec.f_82481_, targetPlayer.m_146908_(), targetPlayer.m_146909_());
                level.m_7967_(activeMob);
            }
            // Set even if creation fails; then activeMob stays null and the check below ends the
            // event.
            mobSpawned = true;
        }

        // A mob that was never created, or died or went before the player turned to it, ends the
        // event.
        if (mobSpawned && !lookingAtMob && (activeMob == null || !activeMob.m_6084_())) {
            resetState();
            return;
        }

        // --- DETECÇÃO DE OLHAR ---
        if (mobSpawned && activeMob != null && activeMob.m_6084_() && !lookingAtMob) {
            Vec3 playerLook = targetPlayer.m_20154_().m_82541_();
            Vec3 toMob = activeMob.m_20182_().m_82546_(targetPlayer.m_20182_()).m_82541_();
            // A dot product above 0.85 between unit vectors means the mob is within about 32
            // degrees of the view direction.
            if (playerLook.m_82526_(toMob) > 0.85) {
                lookingAtMob = true;
            }
        }

        // --- LÓGICA DE LOCK E GRITO ---
        if (lookingAtMob) {
            if (activeMob != null && activeMob.m_6084_()) {
                // Trava o olhar do jogador no mob
                targetPlayer.m_7618_(EntityAnchorArgument.Anchor.EYES, activeMob.m_20182_().m_82520_(0, 1.5, 0));
            }

            // The chat line is sent on even ticks only: 100 messages across the 200-tick lock.
            if (lockTimer % 2 == 0) { 
                Component msg = Component.m_237113_("<\u00a7c???\u00a7r> every day is a gift from god");
                targetPlayer.m_213846_(msg);
            }

            lockTimer--;
            if (lockTimer <= 0) {
                if (activeMob != null) activeMob.m_146870_(); 
                // resetState clears isActive, so a new startEvent is accepted after this.
                resetState();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerUpdate(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && player == targetPlayer && lockedPosition) {
            // Keeps only downward vertical speed, so the player can fall but not walk or jump; marking
            // the player hurt sends that speed to its client, which moves the player.
            player.m_20334_(0, player.m_20184_().f_82480_ < 0 ? player.m_20184_().f_82480_ : 0, 0);
            player.f_19864_ = true;
        }
    }

    private static void resetState() {
        isActive = false;
        lockedPosition = false;
        mobSpawned = false;
        lookingAtMob = false;
        activeMob = null;
        targetPlayer = null;
    }

    public static String getDisplayText() {
        if (!isActive) return null;
        // Returns null when no event is running.
        return distance > 0 ? "its " + distance + " blocks away from you" : "look behind you";
    }
}
