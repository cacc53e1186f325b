// Stand-in for Minecraft's integrated server: its levels, players, commands, ticks and task queue (plain host, not the game's code).
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    // Overworld: bedrock at -64, stone up to 62, grass at 63; then one level per data/<ns>/dimension/<name>.json.
    public MinecraftServer() {
        List<Block> overworld = new ArrayList<>();
        overworld.add(Blocks.BEDROCK);
        for (int y = -63; y <= 62; y++) overworld.add(Blocks.STONE);
        overworld.add(Blocks.GRASS_BLOCK);
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, overworld));
        loadDimensions();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    private void loadDimensions() {
        Path data = ModLoader.modRoot().resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.sorted().toList()) {
                Path rel = data.relativize(file);
                // Only files directly inside a dimension folder count; the game also loads nested
                // ones, naming them by their subpath.
                if (rel.getNameCount() != 3 || !rel.getName(1).toString().equals("dimension") || !file.toString().endsWith(".json")) continue;
                String name = rel.getName(2).toString().replace(".json", "");
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(rel.getName(0).toString(), name));
                levels.put(key, new ServerLevel(this, key, readLayers(file)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the dimension files", e);
        }
    }

    private static List<Block> readLayers(Path file) throws IOException {
        List<Block> layers = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(file)) {
            // Only a flat generator's layers are read; other generator types throw here, where the
            // game builds them.
            JsonObject settings = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("generator").getAsJsonObject("settings");
            for (JsonElement layer : settings.getAsJsonArray("layers")) {
                Block block = Blocks.byId(layer.getAsJsonObject().get("block").getAsString());
                for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) layers.add(block);
            }
        }
        return layers;
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public PlayerList m_6846_() { return playerList; }

    /**
     * Always queues the task until after the tick's END event; the game's server runs it at once
     * when called on its own thread outside a task.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    // Runs a command line without its slash; a syntax error goes to the source as a failure.
    public int performCommand(CommandSourceStack source, String command) {
        try {
            return commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            // The game reports any other error of a command to its source the same way.
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
