/*
 * Tests the bed events. Each test places a north-facing red bed at 0 64 0, then calls lieDownUntil
 * to sleep again and again until the random roll prints the wanted mark: the ghast scream for the
 * nightmare or the sleep_stalker spawn line. The tests then check what follows. Sleeping on costs
 * 1000 damage, and waking starts a HIDE countdown that ends with a bed stalker. Sleep is refused
 * only during that countdown, and the sleep stalker stands past the bed's foot.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.BedStalkerMob;
import com.example.examplemod.entity.SleepStalkerMob;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class NightEventsTest {
    /**
     * STALKER ends with "at " so a test can append the expected coordinates and match the whole
     * spawn line.
     */
    static final String NIGHTMARE = "[sound] minecraft:entity.ghast.scream", STALKER = "[spawn] donotharethem:sleep_stalker at ";

    // lies down in the bed at 0 64 0 until the roll marked by `mark` comes; a missed nightmare's countdown is run out
    static String lieDownUntil(String mark) {
        // Gives up after 300 tries. fail's generic return type lets it stand as the String result,
        // and its message names the missing mark.
        for (int i = 0; i < 300; i++) {
            String out = TestHost.run("sleep 0 64 0", "tick");
            if (out.contains(mark)) return out;
            TestHost.run("wake", "tick 201");
        }
        return fail(mark);
    }

    static <T> T find(Class<T> type) {
        // Unlike the find helpers in the other tests, this one returns null when nothing matches.
        for (Entity e : Main.server.m_129783_().getAllEntities()) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    @Test
    void nightmareSleptThroughCosts1000Damage() {
        TestHost.start();
        TestHost.run("setblock 0 64 0 red_bed north");
        assertTrue(lieDownUntil(NIGHTMARE).contains("[actionbar Dev] §you can't rest now. something is watching you"));
        // Counting the sleep and its one tick, the 1000 damage must not land within 99 ticks and
        // must land on the 100th.
        assertFalse(TestHost.run("tick 98").contains("[hurt"));
        assertTrue(TestHost.run("tick").contains("[hurt Dev] 1000.0"));
    }

    @Test
    void wakingFromNightmareStartsHideCountdownThenBedStalker() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("setblock 0 64 0 red_bed north");
        lieDownUntil(NIGHTMARE);
        String out = TestHost.run("wake", "tick 199");
        // The countdown is printed from 11 down to 1 over 199 ticks after waking. The trailing
        // newline makes "HIDE: 1" match only the final value, not 11 or 10. Thunder must not come
        // yet.
        assertTrue(out.contains("[actionbar Dev] §c§lHIDE: 11") && out.contains("[actionbar Dev] §c§lHIDE: 1\n") && !out.contains("thunder"));
        // The 200th tick after waking brings the thunder and the bed stalker.
        assertTrue(TestHost.run("tick").contains("[sound] minecraft:entity.lightning_bolt.thunder"));
        BedStalkerMob mob = find(BedStalkerMob.class);
        double dx = Math.abs(mob.m_20185_() - 0.5), dz = Math.abs(mob.m_20189_() - 0.5);
        // The bed stalker stands 8 to 11 blocks from the bed's centre (0.5, 0.5) on both axes, and
        // m_5448_ must return the player.
        assertTrue(dx >= 8 && dx <= 11 && dz >= 8 && dz <= 11 && mob.m_5448_() == dev);
        BlockPos front = mob.m_20183_().m_121945_(mob.m_6350_());
        // Fills the block in front of the mob, along m_6350_, and the block above it. Within 4
        // ticks both must print as turned from stone to air.
        out = TestHost.run("fill " + front + " " + front.m_7494_() + " stone", "tick 4");
        assertTrue(out.contains(front + " minecraft:stone -> air") && out.contains(front.m_7494_() + " minecraft:stone -> air"));
    }

    @Test
    void sleepIsRefusedOnlyDuringHideCountdown() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("setblock 0 64 0 red_bed north");
        lieDownUntil(NIGHTMARE);
        // Sleeping 199 ticks after waking, still inside the countdown, is refused with
        // OTHER_PROBLEM and a chat line.
        String out = TestHost.run("wake", "tick 199", "sleep 0 64 0");
        assertTrue(out.contains("[sleep Dev] refused: OTHER_PROBLEM") && dev.getChat().contains("§you cant sleep now..."));
        // One tick later, at 200, the same bed accepts the player, so the refusal lasts exactly as
        // long as the countdown.
        assertTrue(TestHost.run("tick", "sleep 0 64 0").contains("[sleep Dev] in bed"));
        TestHost.run("wake", "tick 201");
    }

    @Test
    void sleepStalkerStandsPastBedFootFacingPlayerUntilWake() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("setblock 0 64 0 red_bed north");
        String out = lieDownUntil(STALKER);
        // With the bed facing north at z 0, the stalker appears at z 4.5, four blocks south,
        // together with the door-appear sound.
        assertTrue(out.contains(STALKER + "0.5 64.0 4.5") && out.contains("[sound] donotharethem:stalker_door_appear"));
        SleepStalkerMob mob = find(SleepStalkerMob.class);
        // An m_146908_ of 180 turns the stalker back toward the bed and the sleeping player.
        assertEquals(180, Math.abs(mob.m_146908_()), 0.01);
        // Waking and waiting 201 ticks removes the stalker, and m_6084_ turns false.
        assertTrue(TestHost.run("wake", "tick 201").contains("[remove] donotharethem:sleep_stalker") && !mob.m_6084_());
    }

    @Test
    void sleepStalkerColumnFollowsBedFoot() {
        // With the bed turned east the spot moves four blocks west, to x -3.5. With the bed gone
        // it is expected at z -3.5. A stone column at z 4 pushes it one block past, to z 5.5.
        String[][] cases = {{"setblock 0 64 0 red_bed east", "-3.5 64.0 0.5"}, {"setblock 0 64 0 air", "0.5 64.0 -3.5"},
                {"fill 0 60 4 0 68 4 stone", "0.5 64.0 5.5"}};
        for (String[] c : cases) {
            TestHost.start();
            TestHost.run("setblock 0 64 0 red_bed north", c[0]);
            assertTrue(lieDownUntil(STALKER).contains(STALKER + c[1]), c[1]);
            // Waking and running out 201 ticks leaves the next case's fresh start free of a
            // lingering countdown.
            TestHost.run("wake", "tick 201");
        }
    }
}
