/*
 * Removes snow layer blocks from a server world, both automatically and on command. A Forge event
 * subscriber runs a sweep once per second on each server level, clearing snow at the heightmap
 * surface in a square around every player whenever the static flag is set. The "snow" command tree
 * switches that flag and offers a one-shot sweep through every height around the command source.
 */
package com.tellerel.nosnow;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("nosnow")
public class NoSnowMod {

    /**
     * Shared by every level and read on each tick; it starts true at each load and only the clean
     * on and off commands change it.
     */
    public static boolean snowCleaningEnabled = true;

    public NoSnowMod() {
        System.out.println("No Snow Mod Loaded!");
    }

    @Mod.EventBusSubscriber
    public static class Events {

        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent.Post event) {
            // The flag is tested before anything else, so while it is off no level or player is
            // visited.
            if (!snowCleaningEnabled) return;
            if (event.level() instanceof ServerLevel level) {

                // Run cleanup every 20 ticks (1 second)
                if (level.getGameTime() % 20L != 0L) return;

                // Reaching here means game time is a multiple of 20, e.g. 40 or 60 but not 41;
                // radius 32 gives each player a 65 by 65 square, 4225 columns.
                cleanSnow(level, 32); // Radius of 32 blocks around each player
            }
        }


        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

            dispatcher.register(
                    Commands.literal("snow")
                            .then(Commands.literal("cleanup")
                                    .executes(ctx -> {
                                        // The pattern both checks and binds the level; if it
                                        // fails, nothing is cleaned and 1 is still returned.
                                        if (!(ctx.getSource().getLevel() instanceof ServerLevel level)) {
                                            return 1;
                                        }

                                        // A fractional source position is floored to the block
                                        // that contains it.
                                        BlockPos center = BlockPos.containing(ctx.getSource().getPosition());
                                        // dx and dz both run from -100 to 100 inclusive, so the
                                        // sweep covers 201 columns per axis.
                                        int radius = 100;

                                        for (int dx = -radius; dx <= radius; dx++) {
                                            for (int dz = -radius; dz <= radius; dz++) {
                                                int x = center.getX() + dx;
                                                int z = center.getZ() + dz;

                                                // Loop from bottom to top of the level
                                                for (int y = level.dimensionType().minY(); y < level.dimensionType().minY() + level.dimensionType().height(); y++) {
                                                    // Every y from the dimension's minY up to minY plus
                                                    // height minus one is tested, so buried snow and
                                                    // snow under overhangs is removed too, unlike the
                                                    // heightmap sweep.
                                                    BlockPos pos = new BlockPos(x, y, z);
                                                    if (level.getBlockState(pos).is(Blocks.SNOW)) {
                                                        level.removeBlock(pos, false);
                                                    }
                                                }
                                            }
                                        }

                                        // The false argument keeps the message from being
                                        // broadcast to other operators.
                                        ctx.getSource().sendSuccess(() -> Component.literal("Snow cleaned in 200x200 area.").withStyle(style -> style.withColor(0x55CFFF)), false);
                                        return 1;
                                    })
                            )

                            .then(Commands.literal("clean")
                                    .then(Commands.literal("on")
                                            .executes(ctx -> {
                                                snowCleaningEnabled = true;
                                                ctx.getSource().sendSuccess(() -> Component.literal("Automatic snow cleaning enabled.").withStyle(style -> style.withColor(0x55CFFF)), false);
                                                return 1;
                                            })
                                    )
                                    .then(Commands.literal("off")
                                            .executes(ctx -> {
                                                snowCleaningEnabled = false;
                                                ctx.getSource().sendSuccess(() -> Component.literal("Automatic snow cleaning disabled.").withStyle(style -> style.withColor(0x55CFFF)), false);
                                                return 1;
                                            })
                                    )
                            )

            );
        }
    }

    /**
     * For each player, every column within radius on x and z is tested at one block only, its
     * heightmap surface, so snow below that point is left alone.
     */
    public static void cleanSnow(ServerLevel level, int radius) {
        for (ServerPlayer player : level.players()) {
            BlockPos playerPos = player.blockPosition();

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // getHeightmapPos keeps the column's x and z and replaces the player's y with
                    // the surface height.
                    BlockPos surfacePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, playerPos.offset(dx, 0, dz));

                    Biome biome = level.getBiome(surfacePos).value();

                        // Snow in columns whose biome is too warm at that height is skipped, even
                        // when a snow block is present.
                        if (biome.coldEnoughToSnow(surfacePos, level.getSeaLevel())) {
                            if (level.getBlockState(surfacePos).is(Blocks.SNOW)) {
                                level.removeBlock(surfacePos, false);
                            }
                    }
                }
            }
        }
    }
}
