// Stand-in for starting the game: loads the mod, starts the integrated server with one player, Dev, and acts on one input line at a time (plain host, not the game's code).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final String USAGE = "usage: /<command>, console /<command>, permission, tick, time, setblock, fill, summon, kill,"
            + " tp, look, use, click, sleep, wake, respawn, relog, status, frame, title, press <label>, quit (see the README)";

    public static MinecraftServer server;
    public static ServerPlayer player;

    /**
     * Ignores args and acts on console lines, one at a time, until "quit" or the end of input;
     * Minecraft's client main parses launch options and runs the game window instead.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.isBlank()) handle(line.trim());
        }
        System.exit(0);
    }

    public static void start() {
        ModLoader.load();
        server = new MinecraftServer();
        player = new ServerPlayer(server, server.m_129783_(), "Dev", UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)));
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        player.setPermissionLevel(4);
        server.m_6846_().placeNewPlayer(player);
        Minecraft.m_91087_().joinWorld(server, player);
    }

    // One server tick, then one client tick, n times.
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
    }

    public static CommandSourceStack command(String command) {
        CommandSourceStack source = new CommandSourceStack(server, player, player.getPermissionLevel());
        server.performCommand(source, command);
        return source;
    }

    public static CommandSourceStack console(String command) {
        CommandSourceStack source = server.createCommandSourceStack();
        server.performCommand(source, command);
        return source;
    }

    public static void handle(String line) {
        String[] w = line.split("\\s+");
        try {
            if (!run(line, w)) System.out.println(USAGE);
        } catch (RuntimeException e) {
            System.out.println(USAGE);
        }
    }

    private static boolean run(String line, String[] w) {
        ServerLevel level = player.m_284548_();
        switch (w[0]) {
            case "console" -> {
                if (w.length < 2 || !w[1].startsWith("/")) return false;
                console(line.substring(line.indexOf('/') + 1));
            }
            case "permission" -> {
                int permission = Integer.parseInt(w[1]);
                if (permission < 0 || permission > 4) return false;
                player.setPermissionLevel(permission);
            }
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "time" -> {
                long time = Long.parseLong(w[1]);
                for (ServerLevel each : server.m_129785_()) each.setDayTime(time);
            }
            case "setblock" -> {
                BlockState state = state(w[4]);
                if (w.length > 5) state = state.setValue(BedBlock.f_54117_, direction(w[5]));
                level.setBlock(pos(w, 1), state, 3);
            }
            case "fill" -> {
                BlockState state = state(w[7]);
                for (BlockPos pos : BlockPos.m_121940_(pos(w, 1), pos(w, 4))) level.setBlock(pos, state, 3);
            }
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(w[1]));
                Entity entity = type == null ? null : type.m_20615_(level);
                if (entity == null) return false;
                entity.m_7678_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0.0F, 0.0F);
                level.m_7967_(entity);
            }
            case "kill" -> {
                ResourceLocation id = ResourceLocation.parse(w[1]);
                for (ServerLevel each : server.m_129785_()) {
                    for (Entity entity : each.getAllEntities().toArray(new Entity[0])) {
                        if (id.equals(entity.getType().getId())) entity.kill();
                    }
                }
            }
            case "tp" -> {
                ServerLevel target = w.length > 4 ? server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(w[4]))) : level;
                if (target == null) return false;
                player.m_8999_(target, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), player.m_146908_(), player.m_146909_());
            }
            case "look" -> {
                player.m_146922_(Float.parseFloat(w[1]));
                player.setXRot(Float.parseFloat(w[2]));
            }
            case "use" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                if (stack.isEmpty()) System.out.println("[use] nothing in the main hand");
                else stack.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
            }
            case "click" -> {
                BlockPos pos = pos(w, 1);
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) {
                    System.out.println("[click] canceled at " + pos);
                } else {
                    BlockState state = level.m_8055_(pos);
                    if (state.m_61138_(DoorBlock.f_52727_)) level.setBlock(pos, state.setValue(DoorBlock.f_52727_, !state.m_61143_(DoorBlock.f_52727_)), 10);
                }
            }
            case "sleep" -> {
                BlockPos pos = pos(w, 1);
                PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, Optional.of(pos));
                MinecraftForge.EVENT_BUS.post(event);
                if (event.getResultStatus() != null) {
                    System.out.println("[sleep Dev] refused: " + event.getResultStatus());
                } else {
                    player.startSleeping(pos);
                    System.out.println("[sleep Dev] in bed at " + pos);
                }
            }
            case "wake" -> {
                if (!player.m_5803_()) return false;
                MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, false, true));
                player.stopSleeping();
                System.out.println("[wake Dev]");
            }
            case "respawn" -> {
                if (player.m_6084_()) return false;
                player.respawn();
            }
            case "relog" -> {
                server.m_6846_().remove(player);
                server.m_6846_().placeNewPlayer(player);
            }
            case "status" -> status();
            case "frame" -> Minecraft.m_91087_().renderFrame();
            case "title" -> Minecraft.m_91087_().openTitleScreen();
            case "press" -> {
                if (!Minecraft.m_91087_().press(line.substring(line.indexOf(' ') + 1))) System.out.println("[press] no such button");
            }
            default -> {
                if (!line.startsWith("/")) return false;
                command(line.substring(1));
            }
        }
        return true;
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static BlockState state(String id) { return Blocks.byId(id).defaultBlockState(); }

    private static Direction direction(String name) {
        for (Direction direction : Direction.values()) {
            if (direction.getName().equals(name)) return direction;
        }
        throw new IllegalArgumentException(name);
    }

    private static void status() {
        System.out.println("[status] " + player.describe() + " in " + player.m_9236_().m_46472_().m_135782_() + " yaw " + player.m_146908_()
                + " pitch " + player.m_146909_() + " health " + player.m_21223_() + " " + player.getGameMode().name().toLowerCase()
                + " permission " + player.getPermissionLevel() + (player.m_5803_() ? " sleeping" : ""));
        StringBuilder effects = new StringBuilder();
        for (Map.Entry<MobEffect, MobEffectInstance> e : player.getActiveEffects().entrySet()) effects.append(' ').append(e.getKey()).append(' ').append(e.getValue().getDuration());
        System.out.println("[status] effects:" + effects);
        StringBuilder items = new StringBuilder();
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!inventory.getItem(i).isEmpty()) items.append(' ').append(i).append('=').append(inventory.getItem(i));
        }
        System.out.println("[status] inventory:" + items);
        System.out.println("[status] data: " + player.getPersistentData());
        for (ServerLevel each : server.m_129785_()) {
            for (Entity entity : each.getAllEntities()) {
                System.out.println("[status] entity " + entity.getId() + " " + entity.describe() + " in " + each.m_46472_().m_135782_()
                        + (entity.m_6084_() ? " alive" : " dead"));
            }
        }
    }

}
