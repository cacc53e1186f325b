package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/**
 * Drives the stand-in host as the start does: the mod is loaded once per JVM, each start() makes a new
 * world with the player Dev, and run() feeds input lines and returns what they printed.
 */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Each call starts a new world and returns its player, Dev.
     */
    public static ServerPlayer start() {
        Main.start();
        return Main.player;
    }

    /**
     * System.out is swapped for a buffer while the lines run; finally restores it even when a line
     * throws, and everything printed is returned.
     */
    public static String run(String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.handle(line);
            }
        } finally {
            System.setOut(original);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }
}
