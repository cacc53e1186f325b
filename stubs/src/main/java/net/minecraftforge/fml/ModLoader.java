// Stand-in for Forge's mod loader: finds the mod by its mods.toml, constructs it, registers its subscribers and fires the registry events (plain host, not Forge's code).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*\"([^\"]*)\"");

    private static Path root;
    private static boolean loaded;
    private static RuntimeException failure;
    private static Map<EntityType<?>, EntityRendererProvider<?>> renderers = Map.of();
    private static final Map<String, Optional<JsonObject>> soundsJson = new HashMap<>();

    private ModLoader() {}

    // DESIGN "Loading" steps 1-3; a second call does nothing (or repeats the first call's failure).
    public static synchronized void load() {
        if (failure != null) throw new IllegalStateException("Mod loading failed earlier", failure);
        if (loaded) return;
        loaded = true;
        try {
            List<Class<?>> classes = classesUnder(modRoot());
            List<IEventBus> buses = new ArrayList<>();
            for (String modId : modIds()) buses.add(construct(modId, classes));

            // Only these three registries get a RegisterEvent, each posted to every mod bus in mod
            // order; Forge fires one for every registry.
            List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ITEMS);
            for (IForgeRegistry<?> registry : registries) {
                RegisterEvent event = new RegisterEvent(registry);
                buses.forEach(bus -> bus.post(event));
            }
            EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
            buses.forEach(bus -> bus.post(attributes));
            attributes.getAttributes().forEach(DefaultAttributes::put);
            EntityRenderersEvent.RegisterRenderers renderersEvent = new EntityRenderersEvent.RegisterRenderers();
            buses.forEach(bus -> bus.post(renderersEvent));
            renderers = renderersEvent.getProviders();
        } catch (RuntimeException | Error e) {
            failure = e instanceof RuntimeException r ? r : new IllegalStateException(e);
            throw e;
        }
    }

    // The class-path root holding META-INF/mods.toml (a directory, or the root of a jar).
    public static synchronized Path modRoot() {
        if (root == null) {
            URL url = loader().getResource(MODS_TOML);
            if (url == null) throw new IllegalStateException("No " + MODS_TOML + " on the class path: refusing to load");
            try {
                if (url.getProtocol().equals("jar")) {
                    Path jar = Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                    root = FileSystems.newFileSystem(jar).getPath("/");
                } else {
                    root = Path.of(url.toURI()).getParent().getParent();
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot open the mod root of " + url, e);
            }
        }
        return root;
    }

    public static synchronized Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders() {
        return Collections.unmodifiableMap(renderers);
    }

    // "" when the mod's resources hold the texture or sound (minecraft: ids always), else " (missing)".
    public static synchronized String presence(String kind, ResourceLocation id) {
        if (id.getNamespace().equals("minecraft")) return "";
        boolean present = switch (kind) {
            case "texture" -> Files.isRegularFile(asset(id.getNamespace(), id.m_135815_()));
            case "sound" -> soundPresent(id);
            default -> throw new IllegalArgumentException("Unknown resource kind: " + kind);
        };
        return present ? "" : " (missing)";
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : ModLoader.class.getClassLoader();
    }

    // Each modId="..." of a [[mods]] table.
    private static List<String> modIds() {
        // Scans lines with a regex instead of parsing TOML as Forge does, so only a double-quoted
        // modId at the start of a trimmed line inside a [[mods]] table counts; a single-quoted
        // value is missed.
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        try {
            for (String line : Files.readAllLines(modRoot().resolve(MODS_TOML))) {
                line = line.trim();
                if (line.startsWith("[")) inMods = line.equals("[[mods]]");
                Matcher m = MOD_ID.matcher(line);
                if (inMods && m.find()) ids.add(m.group(1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + MODS_TOML, e);
        }
        return ids;
    }

    // Every class file under the root, loaded without initialising it, in name order.
    private static List<Class<?>> classesUnder(Path root) {
        String separator = root.getFileSystem().getSeparator();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - ".class".length()).replace(separator, "."))
                    .sorted().toList();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot walk " + root, e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, loader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot load " + name, e);
            }
        }
        return classes;
    }

    // Constructs the @Mod(modId) class with its own bus, then registers that mod's client-side subscribers.
    private static IEventBus construct(String modId, List<Class<?>> classes) {
        Class<?> main = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + modId + "\") under " + modRoot()));
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            main.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId + " (" + main.getName() + ")", e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId)) continue;
            // A subscriber must list Dist.CLIENT to be registered, so the host always acts as a
            // physical client; Forge checks the side it is running on.
            if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        return modBus;
    }

    private static Path asset(String namespace, String path) {
        return modRoot().resolve("assets").resolve(namespace).resolve(path);
    }

    // An entry in assets/<ns>/sounds.json whose every sound file exists (minecraft: files belong to the game).
    private static boolean soundPresent(ResourceLocation id) {
        JsonObject sounds = soundsJson.computeIfAbsent(id.getNamespace(), ModLoader::readSoundsJson).orElse(null);
        JsonElement entry = sounds == null ? null : sounds.get(id.m_135815_());
        if (entry == null || !entry.isJsonObject()) return false;
        JsonElement files = entry.getAsJsonObject().get("sounds");
        if (files == null) return true;
        for (JsonElement sound : files.getAsJsonArray()) {
            String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
            ResourceLocation file = ResourceLocation.parse(name);
            if (file.getNamespace().equals("minecraft")) continue;
            if (!Files.isRegularFile(asset(file.getNamespace(), "sounds/" + file.m_135815_() + ".ogg"))) return false;
        }
        return true;
    }

    private static Optional<JsonObject> readSoundsJson(String namespace) {
        Path file = asset(namespace, "sounds.json");
        if (!Files.isRegularFile(file)) return Optional.empty();
        try (Reader reader = Files.newBufferedReader(file)) {
            return Optional.of(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
