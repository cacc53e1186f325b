/*
 * Two further checks. Standing on the flat house's centre block sends the player straight back to
 * where the radio was used, and the title screen draws a full-screen background before the button
 * text.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class SlipsTest {
    @Test
    void flatHouseCentreSendsPlayerBackToRadioSpot() {
        ServerPlayer dev = TestHost.start();
        String out = TestHost.run("tp 10.5 64 -7.5", "time 72000", "use", "tick 1");
        assertTrue(out.contains("[teleport Dev] donotharethem:flat_house"), out);
        // Moving onto 0.5 64 0.5 in flat_house returns the player within one tick, long before the
        // 1540-tick stay ends, to the spot saved when the radio was used.
        out = TestHost.run("tp 0.5 64 0.5 donotharethem:flat_house", "tick 1");
        assertTrue(out.contains("[teleport Dev] minecraft:overworld 10.5 64.0 -7.5"), out);
        assertEquals("minecraft:overworld", dev.m_9236_().m_46472_().m_135782_().toString());
    }

    @Test
    void titleBackgroundCoversScreenUnderTheButtons() {
        TestHost.start();
        String out = TestHost.run("title");
        // The blit covers 0 0 to 427 by 240, the whole screen. Its index must come before the
        // first Singleplayer text, so the buttons are drawn over it.
        int background = out.indexOf("[blit] donothearthem:textures/gui/title/background/menu_background.png 0 0 427 240");
        assertTrue(background >= 0 && out.indexOf("[draw] \"Singleplayer\"") > background, out);
    }
}
