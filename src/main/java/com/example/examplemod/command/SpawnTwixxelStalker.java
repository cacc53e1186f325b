/*
 * Registers /spawntwixxelstalker, which places a FadeStalkerMob on the ground at a random point 50
 * blocks from the running player, facing the way the player faces. It picks a random direction,
 * projects the point onto the surface heightmap, then adds the mob and reports the chosen
 * position.
 */
package com.example.examplemod.command;

import com.example.examplemod.entity.FadeStalkerMob;
import com.example.examplemod.entity.ModEntities;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnTwixxelStalker {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawntwixxelstalker")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    Entity entity = source.m_81373_();

                    if (entity instanceof ServerPlayer player) {
                        ServerLevel level = player.m_284548_();
                        RandomSource random = level.m_213780_();

                        // A uniform angle in [0, 2π) radians makes every direction around the
                        // player equally likely.
                        double angle = random.m_188500_() * 2.0 * Math.PI;
                        double distance = 50.0;

                        // The cast truncates toward zero. A player at x 0 with angle 0 gives
                        // targetX 50 and targetZ 0, and a value of -10.7 becomes -10, not -11.
                        int targetX = (int) (player.m_20185_() + distance * Math.cos(angle));
                        int targetZ = (int) (player.m_20189_() + distance * Math.sin(angle));

                        // The Y here is ignored; the heightmap lookup below supplies it.
                        BlockPos targetPos = new BlockPos(targetX, 0, targetZ);

                        // Returns the position just above the highest block that blocks motion or
                        // holds fluid, so the mob stands on top of terrain, water or leaves rather
                        // than inside them.
                        BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetPos);

                        FadeStalkerMob stalker = ModEntities.FADE_STALKER.get().m_20615_(level);
                        if (stalker != null) {
                            // Adds 0.5 on x and z to center the mob in its block column.
                            stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());

                            boolean spawned = level.m_7967_(stalker);

                            if (spawned) {
                                source.m_288197_(() -> Component.m_237113_("§a[Twixxel Stalker] Invocado com sucesso a 50 blocos! Pos: X=" + spawnPos.m_123341_() + " Y=" + spawnPos.m_123342_() + " Z=" + spawnPos.m_123343_()), true);
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("§cO jogo recusou criar a entidade na posição."));
                            }
                        }
                    } else {
                        source.m_81352_(Component.m_237113_("Apenas jogadores podem usar este comando."));
                    }
                    // Every failed path ends here with 0, including a null entity, which sends no
                    // message.
                    return 0;
                }));
    }
}
