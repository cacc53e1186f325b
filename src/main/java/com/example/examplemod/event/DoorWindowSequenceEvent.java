/*
 * Runs one scripted stalker appearance at a time for a single player. startEvent places the
 * stalker and two hands at a door near the player, or in front of the player if there is none, and
 * sets a countdown. The server-tick handler then counts down and moves through three steps: at the
 * door, stepping out, and at a window. At the end it shatters the glass around the player and
 * removes the stalker. All progress lives in static fields shared by every handler, and reset
 * clears them. While the stalker stands in the doorway, the right-click handler refuses use of
 * that door.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.StalkerHandEntity;
import com.example.examplemod.entity.WallDoorStalkerMob;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotharethem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DoorWindowSequenceEvent {

    /**
     * FINISHED is set just before reset, which returns the phase to IDLE in the same tick, so the
     * tick handler never runs with FINISHED.
     */
    private enum Phase { IDLE, AT_DOOR, STEP_FORWARD, AT_WINDOW, FINISHED }

    /**
     * Static state is shared across the whole server, so only one player can be targeted at any
     * moment.
     */
    private static Phase currentPhase = Phase.IDLE;
    private static int phaseTimer = 0;
    private static ServerPlayer targetPlayer = null;
    private static WallDoorStalkerMob stalker = null;
    private static StalkerHandEntity leftHand = null;
    private static StalkerHandEntity rightHand = null;
    private static BlockPos lockedDoorPos = null; // The door the stalker appears in, blocked while AT_DOOR

    public static void startEvent(ServerPlayer player) {
        // A second call while a sequence is running is ignored, so a sequence cannot be restarted
        // until reset has run.
        if (currentPhase != Phase.IDLE) return;

        targetPlayer = player;
        ServerLevel level = player.m_284548_();

        // 1. Find a door near the player and open it
        BlockPos doorPos = findNearestDoor(level, player.m_20183_(), 15);
        // If no door block is within the search box, the stalker stands 3 blocks ahead of the
        // player. lockedDoorPos then stays null, so no door is blocked.
        if (doorPos == null) {
            // If no door nearby, spawn 3 blocks ahead of the player
            doorPos = player.m_20183_().m_5484_(player.m_6350_(), 3);
        } else {
            lockedDoorPos = doorPos;
            openDoor(level, doorPos);
        }

        // 2. Spawn Stalker at Door and Look at Player
        stalker = ModEntities.WALL_DOOR_STALKER.get().m_20615_(level);
        // If the entity cannot be created, the phase stays IDLE, so the tick handler ignores the
        // sequence even though targetPlayer is set.
        if (stalker != null) {
            stalker.m_7678_(doorPos.m_123341_() + 0.5, doorPos.m_123342_(), doorPos.m_123343_() + 0.5, player.m_146908_() + 180f, 0f); // Facing player
            level.m_7967_(stalker);
            
            // 3. Spawn Hands
            // Spawn one on each side of the door
            Direction doorDir = player.m_6350_(); // The direction they are facing
            // Both side directions come from the player's facing, not from the door's own
            // orientation. Each hand therefore sits one block to either side of doorPos, across
            // the player's line of sight.
            Direction leftDir = doorDir.m_122428_();
            Direction rightDir = doorDir.m_122427_();
            
            BlockPos leftPos = doorPos.m_5484_(leftDir, 1);
            BlockPos rightPos = doorPos.m_5484_(rightDir, 1);
            
            // Hands face back toward the player
            float wallYaw = doorDir.m_122424_().m_122435_(); 
            
            leftHand = ModEntities.STALKER_HAND.get().m_20615_(level);
            if (leftHand != null) {
                leftHand.m_7678_(leftPos.m_123341_() + 0.5, leftPos.m_123342_() + 0.8, leftPos.m_123343_() + 0.5, wallYaw, 0f);
                level.m_7967_(leftHand);
            }
            
            rightHand = ModEntities.STALKER_HAND.get().m_20615_(level);
            if (rightHand != null) {
                rightHand.m_7678_(rightPos.m_123341_() + 0.5, rightPos.m_123342_() + 0.8, rightPos.m_123343_() + 0.5, wallYaw, 0f);
                level.m_7967_(rightHand);
            }

            level.m_5594_(null, doorPos, ModSounds.STALKER_DOOR_APPEAR.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            
            currentPhase = Phase.AT_DOOR;
            // At 20 ticks per second, 50 ticks gives the 2.5 seconds noted.
            phaseTimer = 50; // 2.5 seconds until he steps out
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the timer moves once per server tick.
        if (event.phase != TickEvent.Phase.END || currentPhase == Phase.IDLE || targetPlayer == null) return;

        ServerLevel level = targetPlayer.m_284548_();
        
        // If the stalker is missing or fails the m_6084_ check, the whole sequence is abandoned
        // rather than left half-finished.
        if (stalker == null || !stalker.m_6084_()) {
            reset();
            return;
        }

        // The decrement runs before the phase check, so a timer of 50 reaches 0 and fires on the
        // 50th tick after it is set.
        phaseTimer--;

        switch (currentPhase) {
            case AT_DOOR:
                if (phaseTimer <= 0) {
                    // Step out phase
                    Direction forward = targetPlayer.m_6350_();
                    // The step uses the player's facing at this moment, so it may differ from the
                    // direction used when the stalker spawned.
                    BlockPos stepPos = stalker.m_20183_().m_5484_(forward, 2);
                    stalker.m_7678_(stepPos.m_123341_() + 0.5, stepPos.m_123342_(), stepPos.m_123343_() + 0.5, stalker.m_146908_(), 0f);
                    // The door is no longer blocked
                    lockedDoorPos = null;
                    
                    currentPhase = Phase.STEP_FORWARD;
                    phaseTimer = 30; // Remain for 1.5 seconds
                }
                break;

            case STEP_FORWARD:
                if (phaseTimer <= 0) {
                    // Teleport to nearest window
                    BlockPos windowPos = findNearestWindow(level, targetPlayer.m_20183_(), 15);
                    // With no glass or pane block in range, the stalker stands 4 blocks ahead of
                    // the player instead.
                    if (windowPos == null) {
                        windowPos = targetPlayer.m_20183_().m_5484_(targetPlayer.m_6350_(), 4);
                    }
                    
                    stalker.m_7678_(windowPos.m_123341_() + 0.5, windowPos.m_123342_(), windowPos.m_123343_() + 0.5, targetPlayer.m_146908_() + 180f, 0f);
                    stalker.setAltSprite(true); // Switch to the alternate sprite at the window
                    
                    level.m_5594_(null, windowPos, ModSounds.STALKER_WINDOW_APPEAR.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                    
                    currentPhase = Phase.AT_WINDOW;
                    // 400 ticks at 20 per second gives the 20 seconds noted.
                    phaseTimer = 400; // Remains for 20 seconds
                }
                break;

            case AT_WINDOW:
                if (phaseTimer <= 0) {
                    // Time to jumpscare and break glass
                    breakNearbyWindows(level, targetPlayer.m_20183_(), 12);
                    level.m_5594_(null, targetPlayer.m_20183_(), ModSounds.STALKER_JUMPSCARE.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                    stalker.m_146870_();
                    
                    currentPhase = Phase.FINISHED;
                    // reset sets the phase back to IDLE right away, so startEvent can begin a new
                    // sequence from the next call.
                    reset();
                }
                break;
        }
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // If the player tries to use the door he just appeared from, block it
        if (currentPhase == Phase.AT_DOOR && lockedDoorPos != null) {
            BlockPos clickPos = event.getPos();
            // A door is two blocks tall, and the search may have found either half. Matching the
            // blocks above and below lockedDoorPos covers both cases.
            if (clickPos.equals(lockedDoorPos) || clickPos.equals(lockedDoorPos.m_7494_()) || clickPos.equals(lockedDoorPos.m_7495_())) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
                event.getLevel().m_5594_(null, clickPos, SoundEvents.f_12626_, SoundSource.BLOCKS, 0.5f, 0.2f); // Creepy feedback
            }
        }
    }

    private static void openDoor(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The door is toggled only when the block carries the door tag, is a DoorBlock, and its
        // f_52727_ property reads false. A door that already reads true is left alone.
        if (state.m_204336_(BlockTags.f_13103_) && state.m_60734_() instanceof DoorBlock doorBlock) {
            if (!state.m_61143_(DoorBlock.f_52727_)) {
                doorBlock.m_153165_(null, level, state, pos, true);
            }
        }
    }

    private static BlockPos findNearestDoor(ServerLevel level, BlockPos center, int radius) {
        // For radius 15 this box is 31 by 5 by 31, which is 4805 positions. The first door-tagged
        // block in scan order is returned, not the closest one.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -2, -radius), center.m_7918_(radius, 2, radius))) {
            if (level.m_8055_(pos).m_204336_(BlockTags.f_13103_)) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private static BlockPos findNearestWindow(ServerLevel level, BlockPos center, int radius) {
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -2, -radius), center.m_7918_(radius, 2, radius))) {
            // Blocks are matched by the lowercase description id, so the result does not depend
            // on the active language.
            String name = level.m_8055_(pos).m_60734_().m_7705_().toLowerCase();
            // This is a substring test, so any block whose lowercase description id contains
            // "glass" or "pane" counts as a window.
            if (name.contains("glass") || name.contains("pane")) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private static void breakNearbyWindows(ServerLevel level, BlockPos center, int radius) {
        // Unlike the window search, this box spans 3 blocks up and down and does not stop at the
        // first hit. Every glass or pane block in the 25 by 7 by 25 box for radius 12 is
        // destroyed.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -3, -radius), center.m_7918_(radius, 3, radius))) {
            BlockState state = level.m_8055_(pos);
            String name = state.m_60734_().m_7705_().toLowerCase();
            if (name.contains("glass") || name.contains("pane")) {
                level.m_46961_(pos.m_7949_(), true);
            }
        }
    }

    /**
     * Only the static references are cleared. The entities spawned by startEvent are not touched
     * here.
     */
    private static void reset() {
        currentPhase = Phase.IDLE;
        phaseTimer = 0;
        targetPlayer = null;
        stalker = null;
        leftHand = null;
        rightHand = null;
        lockedDoorPos = null;
    }
}
