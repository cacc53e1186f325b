/*
 * A mob that, on its first server tick, takes the nearest player within 32 blocks and searches a
 * box around that player for glass, pane or bar blocks. It then moves onto the first open spot
 * just past one of them, on the side away from the player, and removes itself at once if either
 * lookup fails. After that it keeps its look on the same player, plays two sounds and applies an
 * effect once, and counts lookTicks. It vanishes after 160 ticks, when the player comes within 2.5
 * blocks, or when the player is gone. windowFound, soundStarted and targetPlayer are plain fields
 * set on the first passes and are not synced.
 */
package com.example.examplemod.entity;

import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;

public class WindowStalkerMob extends Monster {

    private int lookTicks = 0; // Czas "przyklejenia" do gracza
    private static final int MAX_LOOK_TICKS = 160; // Po tylu tickach mob znika
    /**
     * Guards the one-time block that starts both sounds and applies the effect, so they fire on
     * the first valid tick only.
     */
    private boolean soundStarted = false;
    /**
     * Picked only while windowFound is false and never re-picked, so if this player fails m_6084_
     * later the mob vanishes rather than switching to another player.
     */
    private Player targetPlayer = null;
    /**
     * Once true, the player lookup and window search never run again for this mob.
     */
    private boolean windowFound = false;

    public WindowStalkerMob(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // Tylko patrzy. Nie bije.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below is server logic; when m_5776_ is true the tick ends after
        // super.m_8119_.
        if (this.m_9236_().m_5776_())
            return;

        if (!windowFound) {
            targetPlayer = this.m_9236_().m_45930_(this, 32.0D);

            if (targetPlayer == null || !targetPlayer.m_6084_()) {
                this.m_146870_();
                return;
            }

            BlockPos windowPos = findWindowNearPlayer(targetPlayer);
            if (windowPos == null) {
                this.m_146870_(); // Nie ma okna, nie ma potwora
                return;
            }

            // Centers the mob on the block in x and z and puts it at the block's lower y.
            this.m_6021_(windowPos.m_123341_() + 0.5D, windowPos.m_123342_(), windowPos.m_123343_() + 0.5D);
            windowFound = true;
        }

        if (targetPlayer != null && targetPlayer.m_6084_()) {
            // Mob zamraża wzrok na graczu
            this.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);

            if (!soundStarted) {
                soundStarted = true;
                // Each sound is checked for null independently, so a missing one skips only its
                // own call.
                if (ModSounds.WINDOW_THEME != null
                        && ModSounds.WINDOW_THEME.get() != null) {
                    this.m_5496_(ModSounds.WINDOW_THEME.get(), 1.0F, 1.0F);
                }
                if (ModSounds.COME_OUTSIDE != null
                        && ModSounds.COME_OUTSIDE.get() != null) {
                    this.m_5496_(ModSounds.COME_OUTSIDE.get(), 1.0F, 1.0F);
                }

                // Nakłada efekt na gracza
                targetPlayer.m_7292_(new MobEffectInstance(
                        MobEffects.f_216964_, 100, 0));
            }

            // Counts only on ticks where the target is still valid. At 20 ticks per second, 160
            // ticks is 8 seconds.
            lookTicks++;

            // Po upływie czasu albo gdy gracz podejdzie bliżej niż 2.5 bloku, mob ZNIKA
            if (lookTicks >= MAX_LOOK_TICKS || this.m_20270_(targetPlayer) < 2.5D) {
                vanish();
            }
        } else {
            // The target died or left after the window was found.
            vanish();
        }
    }

    /**
     * Scans 13 by 5 by 13 positions (845) in x, then y, then z order starting at -6. It returns
     * the first match in that order, which is not necessarily the window nearest the player.
     */
    private BlockPos findWindowNearPlayer(Player player) {
        BlockPos playerPos = player.m_20183_();

        // Promień poszukiwań okna (6 bloków w poziomie, 2 w pionie wokół gracza)
        for (int x = -6; x <= 6; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -6; z <= 6; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);

                    // Positions that fail m_46749_ are skipped before their block state is read.
                    if (this.m_9236_().m_46749_(checkPos)) {
                        BlockState state = this.m_9236_().m_8055_(checkPos);
                        Block block = state.m_60734_();

                        // Any one of the tag test or the three class tests marks the block as a
                        // window.
                        boolean isGlass = state.m_204336_(BlockTags.f_13049_) ||
                                block instanceof AbstractGlassBlock ||
                                block instanceof StainedGlassPaneBlock ||
                                block instanceof IronBarsBlock;

                        if (isGlass) {
                            // Steps one block further from the player on each horizontal axis. For
                            // example, glass at player offset (3, 0, -2) gives (1, -1), so the
                            // candidate spot is at offset (4, 0, -3).
                            int offsetX = Integer.signum(checkPos.m_123341_() - playerPos.m_123341_());
                            int offsetZ = Integer.signum(checkPos.m_123343_() - playerPos.m_123343_());

                            // Glass directly above or below the player would give (0, 0) and
                            // return the glass position itself, so the x step is forced to +1.
                            if (offsetX == 0 && offsetZ == 0)
                                offsetX = 1;

                            BlockPos outsidePos = checkPos.m_7918_(offsetX, 0, offsetZ);
                            // Both the spot and the position above it must pass m_60795_.
                            // Otherwise the search moves on to the next glass block.
                            if (this.m_9236_().m_8055_(outsidePos).m_60795_()
                                    && this.m_9236_().m_8055_(outsidePos.m_7494_()).m_60795_()) {
                                return outsidePos;
                            }
                        }
                    }
                }
            }
        }

        return null; // Nie znaleziono okna
    }

    /**
     * Stops the theme first, then spawns 20 particles one block above the mob's feet, then removes
     * the mob.
     */
    private void vanish() {
        stopAmbienceSound();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 20, 0.2D, 0.5D, 0.2D, 0.05D);
        }
        this.m_146870_(); // Mob ginie całkowicie
    }

    /**
     * Sends a stop packet for WINDOW_THEME on SoundSource.HOSTILE to every player in this level,
     * not just the target. COME_OUTSIDE is not stopped here.
     */
    private void stopAmbienceSound() {
        if (!this.m_9236_().m_5776_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            if (ModSounds.WINDOW_THEME != null
                    && ModSounds.WINDOW_THEME.get() != null) {
                ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(
                        ModSounds.WINDOW_THEME.get().m_11660_(),
                        SoundSource.HOSTILE);
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    player.f_8906_.m_9829_(packet);
                }
            }
        }
    }
}
