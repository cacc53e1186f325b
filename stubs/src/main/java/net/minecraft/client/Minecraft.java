// Stand-in for Minecraft's Minecraft: the client, which mirrors the player's world, draws frames and the title screen by printing (plain host, not the game's code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private ServerPlayer serverPlayer;
    private ClientPacketListener connection;
    private Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void joinWorld(MinecraftServer server, ServerPlayer player) {
        this.serverPlayer = player;
        this.connection = new ClientPacketListener(server);
        mirror();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (serverPlayer != null) {
            if (f_91073_ == null || f_91073_.getMirrored() != serverPlayer.m_284548_()) mirror();
            f_91074_.sync();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void mirror() {
        f_91073_ = new ClientLevel(serverPlayer.m_284548_());
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer);
        f_91074_.sync();
    }

    public void renderFrame() {
        if (f_91073_ == null || f_91074_ == null) return;
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        Vec3 camera = f_91074_.m_20299_(1.0F);
        for (Entity entity : f_91073_.m_104735_()) {
            EntityRenderer<Entity> renderer = rendererFor(entity.getType());
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_);
            MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
            // Every entity gets full packed light 0xF000F0 and partial tick 1.0F here; the game
            // instead passes each entity's own packed light and the current frame's partial tick.
            renderer.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, buffer, 0xF000F0);
            buffer.endBatch();
        }
    }

    @SuppressWarnings("unchecked")
    private EntityRenderer<Entity> rendererFor(EntityType<?> type) {
        // Only entity types with a provider registered through ModLoader get drawn, while the game
        // also has its own renderers for the vanilla types.
        EntityRendererProvider<?> provider = ModLoader.rendererProviders().get(type);
        if (provider == null) return null;
        return (EntityRenderer<Entity>) renderers.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context(entityRenderDispatcher)));
    }

    public void openTitleScreen() {
        screen = new TitleScreen();
        screen.init(window.m_85445_(), window.m_85446_());
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        for (GuiEventListener child : screen.m_6702_()) System.out.println("[button] " + child);
        GuiGraphics graphics = new GuiGraphics();
        // The stand-in has no mouse: it rests at the top left corner.
        ScreenEvent.Render.Pre pre = new ScreenEvent.Render.Pre(screen, graphics, 0, 0, 0.0F);
        MinecraftForge.EVENT_BUS.post(pre);
        // Only the Pre render event is posted here; Forge also posts ScreenEvent.Render.Post after
        // the screen draws, which listeners never receive in this stub.
        if (!pre.isCanceled()) screen.render(graphics, 0, 0, 0.0F);
    }

    public boolean press(String label) {
        if (screen == null) return false;
        Button match = null;
        for (GuiEventListener child : screen.m_6702_()) {
            if (!(child instanceof Button button)) continue;
            String message = Font.strip(button.m_6035_().getString());
            if (message.equalsIgnoreCase(label)) {
                match = button;
                break;
            }
            if (match == null && message.toLowerCase().contains(label.toLowerCase())) match = button;
        }
        if (match == null) return false;
        match.onPress();
        return true;
    }
}
