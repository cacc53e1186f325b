/*
 * Tests the spawners and behaviours that act on their own in the world rather than by command. A
 * test either waits for a natural spawn with await, which repeats command lines until find sees
 * the mob, or summons one. It then moves the player with tp and look and checks distances, facing
 * and printed events against tick counts. CAVE carves air pockets and puts the player underground
 * for the cave spawner. flat and facing measure horizontal distance and how squarely a mob faces
 * the player.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.*;
import com.example.examplemod.event.*;
import net.minecraft.client.main.Main;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class WorldEventsTest {
    /**
     * Each fill clears a 15 x 15 x 2 pocket, x and z from 20 to 34 in one of the four diagonal
     * quadrants, at y 40 and 41, so a spot has two free blocks.
     */
    static final String[] CAVE = {"fill 20 40 20 34 41 34 air", "fill -34 40 20 -20 41 34 air", "fill 20 40 -34 34 41 -20 air",
            "fill -34 40 -34 -20 41 -20 air", "tp 0.5 40 0.5"};

    // The nearest to the player, so a mob the spawners bring meanwhile is not taken for the one under test.
    static <T> T find(Class<T> type) {
        return Main.server.m_129783_().getAllEntities().stream().filter(type::isInstance)
                .min(java.util.Comparator.comparingDouble(e -> e.m_20280_(Main.player))).map(type::cast).orElse(null);
    }

    static <T> T await(Class<T> type, int bound, String... lines) {
        // Stops as soon as a mob exists. After bound rounds it returns whatever find gives,
        // possibly null, so a spawn that never came fails the test at first use.
        for (int i = 0; i < bound && find(type) == null; i++) TestHost.run(lines);
        return find(type);
    }

    /**
     * Ignores height: entities at (0, 0) and (3, 4) on x and z are 5 apart.
     */
    static double flat(Entity a, Entity b) { return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_()); }

    // cosine between where the mob faces and the way to the player
    static double facing(Entity mob, Entity p) {
        double yaw = Math.toRadians(mob.m_146908_());
        // (-sin, cos) of the mob's m_146908_ angle is the unit vector it faces on x and z. Its dot
        // product with the offset to the player, divided by flat, gives the cosine. For example,
        // an angle of 90 faces -x, so a player at smaller x gives 1.
        return (-Math.sin(yaw) * (p.m_20185_() - mob.m_20185_()) + Math.cos(yaw) * (p.m_20189_() - mob.m_20189_())) / flat(mob, p);
    }

    @Test
    void billboardComesWithin40BlocksAtNight() {
        ServerPlayer dev = TestHost.start();
        // Sets night and runs 500 ticks per round, up to 2000 rounds. The 40-block check is a
        // square on x and z, not a circle.
        BillboardMob mob = await(BillboardMob.class, 2000, "time 13000", "tick 500");
        assertTrue(Math.abs(mob.m_20185_() - dev.m_20185_()) <= 40 && Math.abs(mob.m_20189_() - dev.m_20189_()) <= 40);
    }

    @Test
    void billboardChasesThenLeavesOrDiesStoppingAmbience() {
        TestHost.start();
        String out = TestHost.run("summon donotharethem:billboard_mob 10.5 64 0.5", "tick");
        // A billboard summoned 10 blocks away gives darkness for 600 ticks and starts the ambience
        // on its first tick.
        assertTrue(out.contains("[effect Dev] minecraft:darkness 600") && out.contains("[sound] donotharethem:scaryambience"));
        BillboardMob mob = find(BillboardMob.class);
        assertFalse(TestHost.run("tick 1200").contains("[stopsound"));
        // The ambience holds through tick 1201 and stops on tick 1202 as the mob leaves. Killing a
        // second one stops it too.
        assertTrue(TestHost.run("tick").contains("[stopsound Dev] donotharethem:scaryambience") && !mob.m_6084_());
        out = TestHost.run("summon donotharethem:billboard_mob 10.5 64 0.5", "tick", "kill donotharethem:billboard_mob");
        assertTrue(out.contains("[stopsound Dev] donotharethem:scaryambience"));
    }

    @Test
    void billboardIsPassiveBeyond20AndStopsRenewingDarknessInSecondForm() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("summon donotharethem:billboard_mob 25.5 64 0.5", "tick 5");
        BillboardMob mob = find(BillboardMob.class);
        // At 25 blocks the mob is not chasing.
        assertFalse(mob.isChasing());
        TestHost.run("tp 10.5 64 0.5", "tick 600");
        // After the player moves to 10 blocks and 600 ticks pass, it chases in form 0 and the
        // player still has darkness.
        assertTrue(mob.isChasing() && mob.getForm() == 0 && dev.getEffect(MobEffects.f_216964_) != null);
        TestHost.run("tick 40");
        // 40 ticks later it is alive in form 1 and the darkness has lapsed without being renewed.
        assertTrue(mob.m_6084_() && mob.getForm() == 1 && dev.getEffect(MobEffects.f_216964_) == null);
    }

    @Test
    void every40TicksWindowAndFadeStalkersCome() {
        ServerPlayer dev = TestHost.start();
        StringBuilder out = new StringBuilder(TestHost.run("setblock 3 64 0 glass"));
        // Runs 40 ticks at a time, up to 10000 rounds, until both spawn names have been printed.
        // Two more ticks then let the window stalker's theme print.
        for (int i = 0; i < 10000 && (out.indexOf("fade_stalker") < 0 || out.indexOf("window_stalker") < 0); i++) {
            out.append(TestHost.run("tick 40"));
        }
        out.append(TestHost.run("tick 2"));
        assertTrue(out.indexOf("[sound] donotharethem:windowtheme hostile at 4.5 64.0 0.5") >= 0);
        FadeStalkerMob fade = find(FadeStalkerMob.class);
        assertEquals(50, flat(fade, dev), 2.2);
        // Moving to 5 blocks from the fade stalker on x brings ten smoke particles and its death
        // within 25 ticks.
        String near = TestHost.run("tp " + (fade.m_20185_() - 5) + " 64 " + fade.m_20189_(), "tick 25");
        assertTrue(near.contains("[particles] minecraft:smoke x10") && !fade.m_6084_());
    }

    @Test
    void creativeAndSpectatorPlayersAreSkipped() {
        ServerPlayer dev = TestHost.start();
        ServerLevel level = Main.server.m_129783_();
        TestHost.run(CAVE);
        // SURVIVAL comes last, so no mob left from an earlier mode can count for a later absence
        // check.
        for (GameType mode : new GameType[]{GameType.CREATIVE, GameType.SPECTATOR, GameType.SURVIVAL}) {
            dev.setGameMode(mode);
            // Calls the four spawners directly 10000 times each instead of ticking, so the only
            // thing that changes between modes is the game mode.
            for (int i = 0; i < 10000; i++) {
                WindowStalkerSpawner.trySpawnStalker(level);
                RandomStalkerSpawner.trySpawn(level);
                CaveStalkerSpawnEvent.trySpawnInCave(level);
                FadeChaserSpawnEvent.trySpawn(level);
            }
            boolean on = mode == GameType.SURVIVAL;
            // The window stalker's spawn line only prints on the next tick, so that line is what
            // is checked for it.
            assertEquals(on, TestHost.run("tick").contains("[spawn] donotharethem:window_stalker"), mode.name());
            for (Class<?> type : new Class<?>[]{FadeStalkerMob.class, CaveStalkerMob.class, FadeChaserMob.class}) {
                assertEquals(on, find(type) != null, mode + " " + type.getSimpleName());
            }
        }
    }

    @Test
    void observerWatchedYellsBreaksBlocksAndLeaves() {
        ServerPlayer dev = TestHost.start();
        // Looking straight down keeps the player from watching the observer while it arrives.
        TestHost.run("look 0 -90");
        ObserverStalkerMob mob = await(ObserverStalkerMob.class, 1000, "tick 400");
        // The observer arrives 50 blocks away, within 2.2.
        assertEquals(50, flat(mob, dev), 2.2);
        BlockPos front = mob.m_20183_().m_121945_(mob.m_6350_());
        TestHost.run("setblock " + front + " stone");
        // Turns the player's eyes toward m_20299_(1) of the mob, where the player must be caught
        // watching it.
        dev.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.m_20299_(1));
        String out = TestHost.run("tick 6", "look 0 -90", "tick");
        // Within the 7 ticks after being watched it yells and breaks the stone placed in front of
        // it along m_6350_.
        assertTrue(out.contains("[sound] donotharethem:yell") && out.contains(front + " minecraft:stone -> air"));
        // Once aggro, its f_22279_ attribute must read exactly 0.7.
        assertTrue(mob.isAggro() && mob.m_21051_(Attributes.f_22279_).getValue() == 0.7);
        TestHost.run("tick 993");
        assertTrue(mob.m_6084_());
        TestHost.run("tick");
        // It stays alive for 7 + 993 = 1000 ticks after being watched and is gone on the next.
        assertFalse(mob.m_6084_());
        TestHost.run("summon donotharethem:observer_stalker 0.5 64 20.5", "look 0 0", "tick");
        ObserverStalkerMob second = find(ObserverStalkerMob.class);
        dev.kill();
        TestHost.run("tick");
        // The player's death removes a second observer within one tick.
        assertFalse(second.m_6084_());
    }

    @Test
    void observerNeedsGazeWithin10DegreesAndClearSight() {
        TestHost.start();
        // The observer stands 20 blocks ahead. A look 12 degrees off must not trigger it.
        TestHost.run("summon donotharethem:observer_stalker 0.5 64 20.5", "look 12 0", "tick");
        ObserverStalkerMob mob = find(ObserverStalkerMob.class);
        assertFalse(mob.isAggro());
        // At 8 degrees, glass at 0 65 10 between eyes and mob still blocks sight, so a see-through
        // block counts as cover.
        TestHost.run("setblock 0 65 10 glass", "look 8 0", "tick");
        assertFalse(mob.isAggro());
        TestHost.run("setblock 0 65 10 air", "tick");
        // With the glass removed, the same 8-degree look triggers it, so the limit lies between 8
        // and 12 degrees.
        assertTrue(mob.isAggro());
    }

    @Test
    void caveStalkerAppearsInDarkSpotFacingPlayerAndVanishesUpClose() {
        ServerPlayer dev = TestHost.start();
        TestHost.run(CAVE);
        // Waits in rounds of 41 ticks, up to 10000 rounds.
        CaveStalkerMob mob = await(CaveStalkerMob.class, 10000, "tick 41");
        double dx = Math.abs(mob.m_20185_() - dev.m_20185_()), dz = Math.abs(mob.m_20189_() - dev.m_20189_());
        // The mob must stand inside one of the CAVE pockets: 20 to 34 blocks out on both axes,
        // exactly at y 40.
        assertTrue(dx >= 20 && dx <= 34 && dz >= 20 && dz <= 34 && mob.m_20186_() == 40);
        assertEquals(1, facing(mob, dev), 1e-3);
        TestHost.run("tp " + mob.m_20185_() + " 40 " + (mob.m_20189_() - 20), "tick");
        // After the player moves 20 blocks along -z from the mob, it must still face them
        // squarely, so it turns to follow.
        assertEquals(1, facing(mob, dev), 1e-3);
        String out = TestHost.run("tp " + (mob.m_20185_() - 5) + " 40 " + mob.m_20189_(), "tick");
        // At 5 blocks it vanishes with large smoke and the sunstalker sound.
        assertTrue(out.contains("[particles] minecraft:large_smoke") && out.contains("[sound] donotharethem:sunstalker") && !mob.m_6084_());
    }

    @Test
    void caveSpotNeedsPlayerLowAndCoveredSpotCoveredSolidFloorAndTwoFreeBlocks() {
        // Only the first case may spawn. The second is the same one block higher, so the height
        // limit falls between 50 and 51. The others open the column above the player, open the
        // pocket to the surface, put a glass pane floor under it, or leave only one free block.
        String[][] cases = {{"fill 20 50 20 34 51 34 air", "tp 0.5 50 0.5"}, {"fill 20 51 20 34 52 34 air", "tp 0.5 51 0.5"},
                {"fill 20 40 20 34 41 34 air", "fill 0 41 0 0 63 0 air", "tp 0.5 40 0.5"}, {"fill 20 40 20 34 63 34 air", "tp 0.5 40 0.5"},
                {"fill 20 40 20 34 41 34 air", "fill 20 39 20 34 39 34 glass_pane", "tp 0.5 40 0.5"}, {"fill 20 40 20 34 40 34 air", "tp 0.5 40 0.5"}};
        for (String[] lines : cases) {
            TestHost.start();
            TestHost.run(lines);
            // Calls the spawner directly, up to 30000 times, and stops at the first mob.
            for (int i = 0; i < 30000 && find(CaveStalkerMob.class) == null; i++) CaveStalkerSpawnEvent.trySpawnInCave(Main.server.m_129783_());
            // Compares the arrays by reference, so only the first case expects a spawn.
            assertEquals(lines == cases[0], find(CaveStalkerMob.class) != null, lines[0]);
        }
    }

    @Test
    void doorStalkerAppearsInDoorSpeaksTransformsSinksAndGoes() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("setblock 3 64 0 oak_door");
        // Waits one tick per round, up to 100000 rounds, for a door stalker in the door at 3 64 0.
        DoorStalkerMob mob = await(DoorStalkerMob.class, 100000, "tick");
        // It stands in the doorway at angle 90, which faces -x toward the player at x 0.5.
        assertEquals("3.5 64.0 0.5 90.0", mob.m_20185_() + " " + mob.m_20186_() + " " + mob.m_20189_() + " " + mob.m_146908_());
        assertEquals(dev.m_20148_(), mob.getTargetPlayerUUID().get());
        String out = TestHost.run("tick 10");
        // 10 ticks in, the jumpscare has played and no chat has been sent.
        assertTrue(out.contains("[sound] donotharethem:stalker_jumpscare") && dev.getChat().isEmpty());
        TestHost.run("tick");
        // The 11th tick sends the quoted line under the player's own name.
        assertEquals("§c<Dev> open the door", dev.getChat().get(0));
        assertFalse(TestHost.run("tick 48").contains("door_stalker_transform"));
        // The transform sound plays on tick 60 after the spawn, not before.
        assertTrue(TestHost.run("tick").contains("[sound] donotharethem:door_stalker_transform"));
        TestHost.run("tick 59");
        // 59 ticks later the mob is still at y 64.
        assertEquals(64.0, mob.m_20186_());
        TestHost.run("tick 50");
        assertTrue(mob.m_20186_() < 64 && mob.m_6084_());
        TestHost.run("tick");
        // It has sunk below 64 after 50 more ticks and is gone on the next, 170 ticks after the
        // spawn.
        assertFalse(mob.m_6084_());
    }

    @Test
    void fadeChaserFadesInWaitsChasesWithRunThenClears() {
        ServerPlayer dev = TestHost.start();
        FadeChaserMob mob = await(FadeChaserMob.class, 20000, "tick 41");
        assertEquals(50, flat(mob, dev), 2.2);
        TestHost.run("tp " + (mob.m_20185_() - 20) + " 64 " + mob.m_20189_(), "tick 10");
        // Ten ticks with the player 20 blocks away bring it to alpha 0.2.
        assertEquals(0.2f, mob.getAlpha(), 0.01f);
        String out = TestHost.run("tp " + (mob.m_20185_() - 5) + " 64 " + mob.m_20189_(), "tick 101");
        // After the player moves to 5 blocks, the jumpscare plays within 101 ticks, but RUN has
        // not shown yet.
        assertTrue(out.contains("[sound] donotharethem:stalker_jumpscare") && !out.contains("RUN"));
        out = TestHost.run("tick 599");
        // Through tick 700 from that move, RUN shows on the action bar, the player has darkness
        // and the mob is alive.
        assertTrue(out.contains("[actionbar Dev] §c§lRUN") && dev.getEffect(MobEffects.f_216964_) != null && mob.m_6084_());
        out = TestHost.run("tick");
        // On tick 701 the darkness is removed, the action bar's last entry is empty and the mob is
        // gone.
        assertTrue(out.contains("darkness removed") && dev.getActionBar().get(dev.getActionBar().size() - 1).isEmpty() && !mob.m_6084_());
        TestHost.run("summon donotharethem:fade_chaser " + dev.m_20185_() + " 64 " + dev.m_20189_(), "tick");
        FadeChaserMob second = find(FadeChaserMob.class);
        dev.kill();
        TestHost.run("tick");
        // A second fade chaser is removed within a tick of the player's death.
        assertFalse(second.m_6084_());
    }

    @Test
    void treeStalkerTurnsToPlayerWithin15AndScreamsWithin5() {
        TestHost.start();
        TestHost.run("summon donotharethem:tree_stalker 20.5 64 0.5", "tick");
        TreeStalkerMob mob = find(TreeStalkerMob.class);
        // With the player 20 blocks away, the tree stalker keeps angle 0.
        assertEquals(0, mob.m_146908_());
        TestHost.run("tp 6.5 64 0.5", "tick 2");
        // At 14 blocks, inside 15, it turns to 90, facing -x toward the player, within 2 ticks.
        assertEquals(90, mob.m_146908_(), 0.01);
        String out = TestHost.run("tp 16.5 64 0.5", "tick");
        // At 4 blocks, inside 5, it screams and is removed on that tick.
        assertTrue(out.contains("[sound] minecraft:entity.enderman.scream") && !mob.m_6084_());
    }

    @Test
    void windowWatcherWarnsPlayersWithin20OnceThenSinksAndGoes() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("summon donotharethem:window_watcher 41.5 64 0.5", "summon donotharethem:window_watcher 10.5 64 0.5", "tick 100");
        // One watcher is 41 blocks away and one is 10 blocks away. Over 100 ticks the warning must
        // appear exactly once for both together.
        assertEquals(1, dev.getActionBar().stream().filter("DO NOT LET IT IN"::equals).count());
        WindowWatcherEntity mob = find(WindowWatcherEntity.class);
        assertEquals(64.0, mob.m_20186_());
        TestHost.run("tick 39");
        // The nearer watcher holds y 64 through tick 100, sinks by tick 139 while still alive, and
        // is gone on tick 140.
        assertTrue(mob.m_20186_() < 64 && mob.m_6084_());
        TestHost.run("tick");
        assertFalse(mob.m_6084_());
    }
}
