/*
 * Tests the server-side jobs: the four spawn commands and what each summoned stalker does over
 * time, the first-login gifts, and the radio's day-four trip to the flat_house dimension. Each
 * test starts a new world and drives it with command lines through TestHost.run. It checks printed
 * event lines with assertPrinted, or live entities found through of, which filters the player's
 * level by printed type id. Timing is pinned to the tick: a test runs one tick short of an event,
 * asserts it has not happened, then runs the tick that fires it.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.examplemod.entity.FadeStalkerMob;
import com.example.examplemod.entity.WallDoorStalkerMob;
import com.example.examplemod.event.StalkerZeroEvent;
import com.google.gson.JsonParser;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    private static List<Entity> of(String id) {
        // Matches the full string form of the type id, so callers must include the namespace.
        // toList returns an unmodifiable list.
        return Main.player.m_284548_().getAllEntities().stream().filter(e -> id.equals(String.valueOf(e.getType().getId()))).toList();
    }

    private static void assertPrinted(String out, String... lines) {
        // Checks each expected line on its own and puts the missing line, followed by all output,
        // in the failure message.
        for (String line : lines) assertTrue(out.contains(line), line + " not in:\n" + out);
    }

    @Test
    void windowStalkerWaitsOutsideTheWindowThenVanishes() {
        TestHost.start();
        TestHost.run("setblock 3 64 0 glass", "/spawnwindowstalker");
        Entity stalker = of("donotharethem:window_stalker").get(0);
        // The stalker stands at 4.5 64.0 0.5, one block past the glass at x 3 on the side away
        // from the player. Both sounds play at its spot on the first tick, and the player gets
        // darkness for 100 ticks.
        assertPrinted(TestHost.run("tick"), "[sound] donotharethem:windowtheme hostile at 4.5 64.0 0.5",
                "[sound] donotharethem:comeoutside hostile at 4.5 64.0 0.5", "[effect Dev] minecraft:darkness 100");
        TestHost.run("tick 158");
        // 159 ticks after the command it is still in place.
        assertEquals("donotharethem:window_stalker at 4.5 64.0 0.5", stalker.describe());
        // On tick 160 the theme stops for the player, 20 large smoke particles mark the exit and
        // m_213877_ turns true.
        assertPrinted(TestHost.run("tick"), "[stopsound Dev] donotharethem:windowtheme hostile", "[particles] minecraft:large_smoke x20");
        assertTrue(stalker.m_213877_());
    }

    @Test
    void windowStalkerVanishesWhenApproachedAndWithoutAWindow() {
        TestHost.start();
        // Moving the player to 3.5 64 0.5, one block from the stalker, removes it on the next tick
        // and stops its theme.
        TestHost.run("setblock 3 64 0 glass", "/spawnwindowstalker", "tick 5", "tp 3.5 64 0.5");
        Entity stalker = of("donotharethem:window_stalker").get(0);
        assertPrinted(TestHost.run("tick"), "[stopsound Dev] donotharethem:windowtheme");
        assertTrue(stalker.m_213877_());
        TestHost.start();
        TestHost.run("/spawnwindowstalker");
        stalker = of("donotharethem:window_stalker").get(0);
        // Without any glass the stalker is removed on its first tick without playing the theme.
        assertFalse(TestHost.run("tick").contains("windowtheme"));
        assertTrue(stalker.m_213877_());
    }

    @Test
    void commandsNeedPermission2AndAPlayer() {
        ServerPlayer dev = TestHost.start();
        dev.setPermissionLevel(1);
        for (String c : List.of("spawnwindowstalker", "spawntwixxelstalker", "spawnbehindstalker", "stalkerdoor")) {
            // At permission level 1 the dispatcher reports all four as unknown, so each needs
            // level 2.
            assertEquals(List.of("Unknown or incomplete command, see below for error"), Main.command(c).getFailures(), c);
        }
        // From the console each command fails with its own text. Only spawnwindowstalker gives the
        // built-in player-required message, and the empty entity list shows none spawned anything.
        assertEquals(List.of("A player is required to run this command here"), Main.console("spawnwindowstalker").getFailures());
        assertEquals(List.of("Apenas jogadores podem usar este comando."), Main.console("spawntwixxelstalker").getFailures());
        assertEquals(List.of("§cErro: O comando precisa ser executado por um jogador."), Main.console("spawnbehindstalker").getFailures());
        assertEquals(List.of("Apenas jogadores podem executar este comando."), Main.console("stalkerdoor").getFailures());
        assertEquals(List.of(), dev.m_284548_().getAllEntities());
    }

    @Test
    void twixxelStalkerStandsFiftyBlocksAwayAndFadesWhenApproached() {
        TestHost.start();
        List<String> feedback = Main.command("spawntwixxelstalker").getFeedback();
        FadeStalkerMob stalker = (FadeStalkerMob) of("donotharethem:fade_stalker").get(0);
        double x = stalker.m_20185_(), z = stalker.m_20189_();
        // Hypot of the offsets from the player at (0.5, 0.5) must be 50 within 2.2.
        assertEquals(50, Math.hypot(x - 0.5, z - 0.5), 2.2); // the int casts move the spot toward 0
        // The feedback prints each horizontal coordinate as (int) (value - 0.5). For a stalker at
        // x 36.5 it shows X=36.
        assertTrue(feedback.get(0).endsWith("Pos: X=" + (int) (x - 0.5) + " Y=64 Z=" + (int) (z - 0.5)), feedback.get(0));
        // The player is placed 7 blocks from the stalker along z after 5 ticks. After 19 more
        // ticks the alpha must be down to 0.05.
        TestHost.run("tick 5", "tp " + x + " 64 " + (z + 7), "tick 19");
        assertEquals(0.05f, stalker.getAlpha(), 0.001f);
        // Two more ticks bring ten smoke particles and the stalker's removal.
        assertPrinted(TestHost.run("tick 2"), "[particles] minecraft:smoke x10");
        assertTrue(stalker.m_213877_());
    }

    @Test
    void stalkerZeroCountsDownSpawnsBehindAndHoldsTheView() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("/spawnbehindstalker");
        // The first stalker zero appears two blocks along -z from the player's start at 0.5 64
        // 0.5, and the display text starts at the 500-block line.
        assertEquals("donotharethem:stalker_zero at 0.5 64.0 -1.5", of("donotharethem:stalker_zero").get(0).describe());
        assertEquals("its 500 blocks away from you", StalkerZeroEvent.getDisplayText());
        TestHost.run("tick 1150");
        assertNotEquals("look behind you", StalkerZeroEvent.getDisplayText());
        TestHost.run("tick 100");
        // The text switches between tick 1150 and tick 1250, and a second stalker zero then
        // appears at the same spot as the first.
        assertEquals("look behind you", StalkerZeroEvent.getDisplayText());
        Entity second = of("donotharethem:stalker_zero").get(1);
        assertEquals("donotharethem:stalker_zero at 0.5 64.0 -1.5", second.describe());
        // Gives the player a motion through m_20334_. The hold must zero it: m_20184_ has length 0
        // after the ticks below.
        dev.m_20334_(1, 0.5, 1);
        // The player turns to 180, then tries to turn back with look 0 0. The angle must stay near
        // 180 while the second mob is alive, through 1 + 1 + 198 = 200 ticks.
        TestHost.run("tick", "look 180 0", "tick", "look 0 0", "tick 198");
        assertEquals(0, dev.m_20184_().length());
        assertEquals(180, Math.abs(dev.m_146908_()), 1);
        assertTrue(second.m_6084_());
        TestHost.run("tick");
        // Tick 201 removes the second mob, after the chat line has been sent exactly 100 times.
        assertTrue(second.m_213877_());
        assertEquals(100, dev.getChat().stream().filter(l -> l.equals("<§c???§r> every day is a gift from god")).count());
        // The display text is cleared to null, and a new command starts the countdown again.
        assertNull(StalkerZeroEvent.getDisplayText());
        TestHost.run("/spawnbehindstalker");
        assertEquals("its 500 blocks away from you", StalkerZeroEvent.getDisplayText());
    }

    @Test
    void stalkerZeroEndsWhenItsMobOrItsPlayerIsGone() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("/spawnbehindstalker", "tick 1250");
        assertEquals("look behind you", StalkerZeroEvent.getDisplayText());
        // Killing the stalker zero clears the text on the next tick.
        TestHost.run("kill donotharethem:stalker_zero", "tick");
        assertNull(StalkerZeroEvent.getDisplayText());
        dev.m_20334_(1, 0, 1);
        TestHost.run("tick");
        // Once the event has ended, a motion of 1 along x is no longer zeroed and survives a tick.
        assertEquals(1, dev.m_20184_().f_82479_);
        TestHost.run("/spawnbehindstalker");
        // Removing the player through m_6846_ also ends a fresh countdown on the next tick.
        Main.server.m_6846_().remove(dev);
        TestHost.run("tick");
        assertNull(StalkerZeroEvent.getDisplayText());
    }

    @Test
    void stalkerDoorOpensStepsOutMovesToTheWindowAndBreaksIt() {
        TestHost.start();
        String out = TestHost.run("setblock 5 64 0 oak_door", "setblock 2 64 2 glass", "/stalkerdoor");
        WallDoorStalkerMob stalker = (WallDoorStalkerMob) of("donotharethem:wall_door_stalker").get(0);
        // The command opens the door at 5 64 0, places a stalker hand on each side of it at y 64.8
        // and plays the appear sound at the doorway's centre.
        assertPrinted(out, "5 64 0 minecraft:oak_door[open=false] -> minecraft:oak_door[open=true]",
                "stalker_hand at 6.5 64.8 0.5", "stalker_hand at 4.5 64.8 0.5", "[sound] donotharethem:stalker_door_appear hostile at 5.5 64.5 0.5");
        assertEquals("donotharethem:wall_door_stalker at 5.5 64.0 0.5", stalker.describe());
        // Clicking the door plays the closing sound, but the click is canceled, so the door stays
        // open.
        assertPrinted(TestHost.run("click 5 64 0"), "[sound] minecraft:block.wooden_door.close", "[click] canceled at 5 64 0");
        TestHost.run("tick 50");
        // After 50 ticks the stalker has walked two blocks along +z, to 5.5 64.0 2.5.
        assertEquals("donotharethem:wall_door_stalker at 5.5 64.0 2.5", stalker.describe());
        assertPrinted(TestHost.run("tick 30"), "[sound] donotharethem:stalker_window_appear hostile at 2.5 64.5 2.5");
        assertTrue(stalker.isAltSprite());
        // 30 ticks later it stands on the glass block's column at 2.5 64.0 2.5, plays the window
        // sound and uses its alternate sprite.
        assertEquals("donotharethem:wall_door_stalker at 2.5 64.0 2.5", stalker.describe());
        String jumpscare = "[sound] donotharethem:stalker_jumpscare hostile at 0.5 64.5 0.5"; // at the player, not a door stalker's
        assertFalse(TestHost.run("tick 399").contains(jumpscare));
        // On tick 480 after the command (50 + 30 + 399 + 1) the glass turns to air, the jumpscare
        // plays and the stalker is removed.
        assertPrinted(TestHost.run("tick"), "[block] 2 64 2 minecraft:glass -> air", jumpscare);
        assertTrue(stalker.m_213877_());
        TestHost.start();
        TestHost.run("/stalkerdoor");
        // With no door placed, the stalker appears three blocks along +z from the player. It is
        // killed so it does not outlast the test.
        assertEquals("donotharethem:wall_door_stalker at 0.5 64.0 3.5", of("donotharethem:wall_door_stalker").get(0).describe());
        TestHost.run("kill donotharethem:wall_door_stalker", "tick");
    }

    @Test
    void firstLoginGivesTheRadioAndTheWelcomeBookOnce() {
        ServerPlayer dev = TestHost.start();
        // The first login puts the radio in slot 0 and a written book in slot 1.
        assertEquals("donotharethem:radio", dev.m_150109_().getItem(0).toString());
        ItemStack book = dev.m_150109_().getItem(1);
        assertEquals(Items.f_42615_, book.getItem());
        CompoundTag tag = book.getTag();
        assertEquals("Dev", tag.m_128461_("title"));
        assertEquals("Dev", tag.m_128461_("author"));
        ListTag pages = (ListTag) tag.get("pages");
        // Title and author are both the player's name. Each of the seven pages must parse as a
        // JSON object with a "text" member.
        assertEquals(7, pages.size());
        for (Tag page : pages) assertTrue(JsonParser.parseString(page.getAsString()).getAsJsonObject().has("text"));
        assertFalse(TestHost.run("relog").contains("[give"));
        dev.kill();
        // Neither a relog nor a death, respawn and relog gives anything again, and slot 2 stays
        // empty.
        assertFalse(TestHost.run("respawn", "relog").contains("[give"));
        assertTrue(dev.m_150109_().getItem(2).isEmpty());
    }

    @Test
    void giftsToAFullInventoryAreDroppedAtThePlayerOnce() {
        ServerPlayer dev = TestHost.start();
        // Removing the PERSISTED_NBT_TAG entry makes the next relog count as a first login, as the
        // drop lines below show.
        dev.getPersistentData().m_128473_(Player.PERSISTED_NBT_TAG);
        // With all 36 slots filled the gifts cannot be stored, so both drop at the player as two
        // item entities. A second relog drops nothing.
        for (int i = 0; i < 36; i++) dev.m_150109_().setItem(i, new ItemStack(Items.f_42615_));
        assertPrinted(TestHost.run("relog"), "[drop Dev] donotharethem:radio", "[drop Dev] minecraft:written_book");
        assertEquals(2, of("minecraft:item").size());
        assertFalse(TestHost.run("relog").contains("[drop"));
    }

    @Test
    void radioTellsTheDayAndOnDayFourTakesThePlayerToTheFlatHouse() {
        ServerPlayer dev = TestHost.start();
        // At time 23999 the radio still answers as on the first day. 24000 and 71999 give "No
        // Signal", and 72000 = 3 x 24000, the first tick of the fourth day, sends the player away.
        TestHost.run("time 23999", "use", "time 24000", "use", "time 71999", "use", "time 72000", "look 30 10", "tp 7 64 3");
        assertPrinted(TestHost.run("use"), "[teleport Dev] donotharethem:flat_house 0.5 -59.0 0.5");
        assertEquals(List.of("something is coming...", "No Signal", "No Signal", "..."), dev.getChat());
        // The return spot is saved from the last look and tp: dimension overworld, X 7, Y 64, Z 3,
        // YRot 30 and XRot 10.
        assertTrue(dev.getPersistentData().toString().contains(
                ",ReturnDim:\"minecraft:overworld\",ReturnX:7.0d,ReturnXRot:10.0f,ReturnY:64.0d,ReturnYRot:30.0f,ReturnZ:3.0d"));
    }

    @Test
    void flatHouseKeepsThePlayerFor1540TicksThenReturnsThem() {
        ServerPlayer dev = TestHost.start();
        assertPrinted(TestHost.run("time 72000", "look 30 10", "tp 7 64 3", "use"), "[sound] donotharethem:justgrass",
                "[effect Dev] minecraft:slow_falling 1540");
        TestHost.run("look 90 0", "tick 1539");
        // 1539 ticks after the trip the player is still in flat_house.
        assertEquals("donotharethem:flat_house", dev.m_9236_().m_46472_().m_135782_().toString());
        // On tick 1540 the player goes back to the saved spot. The saved YRot of 30 replaces the
        // look of 90, and the Return keys are removed.
        assertPrinted(TestHost.run("tick"), "[teleport Dev] minecraft:overworld 7.0 64.0 3.0");
        assertEquals(30, dev.m_146908_());
        assertFalse(dev.getPersistentData().toString().contains("Return"));
    }

    @Test
    void flatHouseRefusesMobsAndReturnsToTheOverworldWhenTheSavedDimensionIsGone() {
        ServerPlayer dev = TestHost.start();
        TestHost.run("time 72000", "tp 7 64 3", "use");
        // Points the saved dimension at an unknown key to check the overworld fallback.
        dev.getPersistentData().m_128359_("ReturnDim", "donotharethem:nowhere");
        assertPrinted(TestHost.run("summon donotharethem:window_stalker 3 -59 3", "summon donotharethem:stalker_hand 3 -59 3"),
                "[refused] donotharethem:window_stalker");
        // In the flat house a window_stalker summon is refused, while a stalker_hand is let in and
        // is the only entity left.
        assertEquals(List.of("donotharethem:stalker_hand"), dev.m_284548_().getAllEntities().stream().map(e -> e.getType().getId().toString()).toList());
        assertPrinted(TestHost.run("tick 1540"), "[teleport Dev] minecraft:overworld 7.0 64.0 3.0");
    }
}
