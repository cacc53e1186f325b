/*
 * Client-side rendering and screen tests. Each test starts a fresh world through TestHost and
 * summons the mod's entities by command. It changes their state through setters, then asserts on
 * the text printed for a frame: "[quad]" lines name textures, "[draw]" lines give HUD text and
 * position, and "[button]" lines give widgets. find takes the first live entity of a class from
 * the level that m_129783_ returns. draw builds the entity's registered renderer, draws the entity
 * once into a new buffer and returns its vertices, so geometry can be compared as plain lists.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.entity.*;
import com.example.examplemod.sound.ModSounds;
import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Takes the first match in iteration order. When none exists, orElseThrow fails the test here
     * rather than at a later null.
     */
    static <T> T find(Class<T> c) {
        return c.cast(Main.server.m_129783_().getAllEntities().stream().filter(c::isInstance).findFirst().orElseThrow());
    }

    static String frame() {
        return TestHost.run("frame");
    }

    /**
     * A fresh renderer comes from the provider registered for the entity's type and draws the
     * entity once with the entity's own m_146908_ value and partial tick 1. Only the vertices
     * under the render type built from that renderer's texture for the entity are returned. Two
     * calls on unchanged state must give equal lists, which the stalker-hand check below depends
     * on.
     */
    @SuppressWarnings("unchecked")
    static List<MultiBufferSource.BufferSource.Vertex> draw(Entity e) {
        EntityRenderer<Entity> r = (EntityRenderer<Entity>) ModLoader.rendererProviders().get(e.getType())
                .create(new EntityRendererProvider.Context(new EntityRenderDispatcher()));
        MultiBufferSource.BufferSource buf = new MultiBufferSource.BufferSource();
        r.m_7392_(e, e.m_146908_(), 1, new PoseStack(), buf, 0xF000F0);
        return buf.vertices(net.minecraft.client.renderer.RenderType.m_110458_(r.m_5478_(e)));
    }

    @Test
    void eachEntityDrawsItsOwnTexture() {
        TestHost.start();
        // These are the same 14 type ids LoadingTest expects. Entry i is summoned at x 2 + i, so
        // the mobs stand in a row from x 2 to x 15 at y 64, z -20.
        String[] ids = {"billboard_mob", "window_stalker", "fade_stalker", "stalker_zero", "wall_door_stalker", "stalker_hand",
                "sleep_stalker", "fade_chaser", "cave_stalker", "door_stalker", "tree_stalker", "bed_stalker", "observer_stalker", "window_watcher"};
        for (int i = 0; i < ids.length; i++) TestHost.run("summon donotharethem:" + ids[i] + " " + (2 + i) + " 64 -20");
        find(DoorStalkerMob.class).setTargetPlayerUUID(Main.player.m_20148_());
        String out = frame();
        // Collects the token after each "[quad] " and counts distinct ones. Fourteen mobs must
        // give fourteen different textures, so two types sharing one texture fails here.
        assertEquals(14, Pattern.compile("\\[quad] (\\S+)").matcher(out).results().map(m -> m.group(1)).distinct().count(), out);
        assertFalse(out.contains("(missing)"), out);
        assertTrue(out.contains("[quad] minecraft:textures/entity/steve.png") && out.contains("stalker1/form1.png"), out);
        // Switches three mobs to their other looks before the next frame: billboard form 1, the
        // wall-door stalker's alternate sprite and door stalker state 1.
        find(BillboardMob.class).setForm(1);
        find(WallDoorStalkerMob.class).setAltSprite(true);
        find(DoorStalkerMob.class).setState(1);
        out = TestHost.run("tp 4.5 64 -17.5", "tick 5", "frame");
        assertTrue(out.contains("stalker1/form2.png") && out.contains("thestalkerwindow.png") && out.contains("doormimic/mimicer.png"), out);
        // The fade stalker's quad carries an alpha. formAlphaAndSkinRules expects 2 after
        // setAlpha(0.01F), so 191 here comes from its starting alpha, not from a setter.
        assertTrue(out.contains("thestalker2.png 4 vertices alpha 191"), out);
        StalkerHandEntity hand = find(StalkerHandEntity.class);
        List<?> facing = draw(hand);
        // Turning the player 90 degrees must leave the hand's vertices unchanged, while giving the
        // hand itself m_146922_(90) must change them. The hand's geometry therefore follows its
        // own angle, not the camera's.
        TestHost.run("look 90 0", "tick 1");
        assertEquals(facing, draw(hand));
        hand.m_146922_(90);
        assertNotEquals(facing, draw(hand));
    }

    /**
     * Checks the door stalker's flat model against its own angle, and checks that the fade
     * chaser's quad keeps its width when the player looks from the side.
     */
    @Test
    void doorStalkerModelTurnsWithItsYawAndFadeChaserKeepsItsWidthFromEachSide() {
        TestHost.start();
        TestHost.run("summon donotharethem:door_stalker 7 64 -30", "summon donotharethem:fade_chaser 3 64 -30");
        DoorStalkerMob door = find(DoorStalkerMob.class);
        door.m_146922_(90);
        // With m_146922_(90) on the door stalker, every returned vertex must have x equal to 0
        // within 1e-5, so the whole model lies in one plane across x.
        for (MultiBufferSource.BufferSource.Vertex v : draw(door)) assertEquals(0, v.position().x(), 1e-5);
        TestHost.run("look 90 0", "tick");
        List<MultiBufferSource.BufferSource.Vertex> quad = draw(find(FadeChaserMob.class));
        // Vertices 0 and 1 are taken as one edge of the fade chaser's quad. After the player turns
        // 90 degrees, that edge must still measure 4.9.
        assertEquals(4.9, quad.get(1).position().distance(quad.get(0).position()), 1e-4);
    }

    @Test
    void formAlphaAndSkinRules() {
        TestHost.start();
        TestHost.run("summon donotharethem:billboard_mob 3 64 -30", "summon donotharethem:fade_stalker 5 64 -30", "summon donotharethem:door_stalker 7 64 -30");
        find(BillboardMob.class).setForm(2);
        FadeStalkerMob fade = find(FadeStalkerMob.class);
        fade.setAlpha(0.01F);
        find(DoorStalkerMob.class).setTargetPlayerUUID(UUID.randomUUID());
        String out = frame();
        // Appending the line separator pins the printed alpha to exactly 2 for setAlpha(0.01F),
        // not to a prefix such as 25. steve.png must still appear while the door stalker targets a
        // random UUID.
        assertTrue(out.contains("form2.png") && out.contains("thestalker2.png 4 vertices alpha 2" + System.lineSeparator()) && out.contains("steve.png"), out);
        fade.setAlpha(0);
        find(DoorStalkerMob.class).setTargetPlayerUUID(null);
        out = frame();
        // At alpha 0 the fade stalker's texture must not be drawn at all. steve.png is still
        // expected after the target is cleared to null.
        assertTrue(out.contains("steve.png") && !out.contains("thestalker2"), out);
        find(DoorStalkerMob.class).setState(2);
        // State 2 selects the same mimicer.png texture that state 1 gives in the first test.
        assertTrue(frame().contains("mimicer.png"));
    }

    @Test
    void hudShowsRunAndStalkerZeroCountdown() {
        TestHost.start();
        String out = TestHost.run("summon donotharethem:billboard_mob 3 64 0", "tick 1", "frame");
        // A billboard mob three blocks from the player puts "RUN" on the HUD in red at 204, 200
        // after one tick.
        assertTrue(out.contains("[draw] \"RUN\" 204 200 #ff0000"), out);
        // With f_92062_ set on the options of m_91087_, the frame must not contain the text. The
        // flag is set back before the countdown checks, which need the HUD drawn.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        assertFalse(frame().contains("RUN"));
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        out = TestHost.run("/spawnbehindstalker", "tick 1", "frame");
        assertTrue(out.contains("[draw] \"its 500 blocks away from you\" 129 60 "), out);
        // 1 + 1500 ticks after the command the text has switched. ServerJobsTest narrows the
        // switch to between tick 1150 and tick 1250.
        out = TestHost.run("tick 1500", "frame");
        assertTrue(out.contains("[draw] \"look behind you\" 168 60 "), out);
        // Facing 180 and waiting 201 ticks clears the text, matching the 200-tick hold that
        // ServerJobsTest shows ending with the second mob's removal.
        out = TestHost.run("look 180 0", "tick 201", "frame");
        assertFalse(out.contains("look behind you"), out);
    }

    @Test
    void observerMessageNeedsViewConeSightAndRange() {
        TestHost.start();
        // The observer stands ten blocks straight ahead along +z. The message must still show at
        // look 55 and vanish at look 65, so the edge of the view cone lies between them.
        String shown = "\"ignore it he just wanna see you...\" 111 80 #ff0000";
        assertTrue(TestHost.run("summon donotharethem:observer_stalker 0.5 64 10.5", "tick 1", "frame").contains(shown));
        assertTrue(TestHost.run("look 55 0", "tick 1", "frame").contains(shown));
        assertFalse(TestHost.run("look 65 0", "tick 1", "frame").contains(shown));
        // Stone at 0 65 5 sits between the player's eyes and the mob at eye height, so sight is
        // blocked even while the player looks straight at it.
        assertFalse(TestHost.run("look 0 0", "setblock 0 65 5 stone", "tick 1", "frame").contains(shown));
        TestHost.start();
        // A fresh world with the observer 70 blocks out shows no message, so range is checked as
        // well as sight.
        assertFalse(TestHost.run("summon donotharethem:observer_stalker 0.5 64 70.5", "tick 1", "frame").contains("ignore it"));
    }

    @Test
    void titleScreenDiscordButton() {
        TestHost.start();
        String out = TestHost.run("title", "press Discord Server");
        // The added button sits 22 pixels above "Options..." (192 - 22 = 170), at x 113 with size
        // 200x18.
        assertTrue(out.contains("[button] \"Options...\" 113 192 ") && out.contains("[button] \"Discord Server\" 113 170 200x18"), out);
        assertTrue(out.contains("[open] https://discord.example/invite"), out);
    }

    /**
     * Checks where the added button goes when a title screen has no Options button, and that other
     * screens get nothing.
     */
    @Test
    void discordButtonFallsBackWithoutOptions() {
        TestHost.start();
        Screen bare = new TitleScreen() {
            @Override
            protected void init() {
            }
        };
        bare.init(427, 240);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(bare));
        // With init overridden to add nothing, the button has no anchor and lands at 113, 178 with
        // the same size. It is the only widget listed.
        assertEquals("[\"Discord Server\" 113 178 200x18]", bare.m_6702_().toString());
        Screen other = new Screen();
        other.init(427, 240);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(other));
        // A plain Screen, not a TitleScreen, receives no widget from the same post-init event.
        assertTrue(other.m_6702_().isEmpty());
    }

    @Test
    void everySoundEventIsHeld() throws Exception {
        TestHost.start();
        int n = 0;
        for (Field f : ModSounds.class.getFields()) {
            if (f.get(null) instanceof RegistryObject<?> o) {
                n++;
                var id = ((net.minecraft.sounds.SoundEvent) o.get()).m_11660_();
                assertEquals("", ModLoader.presence("sound", id), id.toString());
            }
        }
        assertEquals(16, n);
    }
}
