/*
 * Removes snow blocks around a chosen point, either once when a command is run or repeatedly while
 * the server ticks. The /snow cleanup command scans every height of a square of columns around the
 * caller and removes each snow block it finds. The /snow clean on command stores the caller's
 * level and position in shared static fields. The level tick handler reads those fields and calls
 * cleanSnow every 20 game ticks, and /snow clean off clears them.
 */
package com.tellerel.nosnow;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("nosnow")
public class NoSnowMod {

    public NoSnowMod() {
        System.out.println("No Snow Mod Loaded!");
    }

    /**
     * Starts true, but the tick handler also needs cleanCenter and cleanLevel to be set, so
     * nothing is cleaned automatically until the on command runs.
     */
    public static boolean snowCleaningEnabled = true;
    /**
     * Together with cleanLevel, this marks the one area cleaned automatically; a later on command
     * overwrites both, so only one area is tracked at a time.
     */
    public static BlockPos cleanCenter = null;
    public static ServerLevel cleanLevel = null;

    /**
     * Checks only the block at each column's MOTION_BLOCKING heightmap position, so snow lower in
     * a column is left alone. With radius 100, the loops cover offsets -100 to 100, which is 201
     * by 201 columns.
     */
    public static void cleanSnow(ServerLevel level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, center.offset(x, 0, z));
                if (level.getBlockState(pos).is(Blocks.SNOW)) {
                    level.removeBlock(pos, false);
                }
            }
        }
    }

    @Mod.EventBusSubscriber
    public static class Events {
        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent.Post event) {
            if (!snowCleaningEnabled) return;
            if (event.level() instanceof ServerLevel level) {
                // Tick events arrive for every loaded level; comparing against the stored level
                // limits cleaning to the dimension where it was switched on.
                if (cleanLevel != level || cleanCenter == null) return;
                // Only clean once every 20 ticks
                if (level.getGameTime() % 20 != 0) return;
                // The radius is fixed at 100 here, the same as in the cleanup command.
                cleanSnow(level, cleanCenter, 100);
            }
        }

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
            // This is registered separately from the clean subcommands below; Brigadier merges the
            // two same-named snow literals into one node.
            dispatcher.register(
                Commands.literal("snow")
                    .then(Commands.literal("cleanup")
                        .executes(ctx -> {
                            CommandSourceStack source = ctx.getSource();
                            if (source.getLevel() instanceof ServerLevel serverLevel) {
                                BlockPos center = BlockPos.containing(source.getPosition());
                                int radius = 100;
                                for (int x = -radius; x <= radius; x++) {
                                    for (int z = -radius; z <= radius; z++) {
                                        int worldX = center.getX() + x;
                                        int worldZ = center.getZ() + z;
                                        // Unlike cleanSnow, this checks every y from the
                                        // dimension's minimum up to one below minY plus height. A
                                        // dimension 384 blocks tall gives 384 lookups for each of
                                        // the 201 by 201 columns.
                                        for (int y = serverLevel.dimensionType().minY(); y < serverLevel.dimensionType().minY() + serverLevel.dimensionType().height(); y++) {
                                            BlockPos pos = new BlockPos(worldX, y, worldZ);
                                            if (serverLevel.getBlockState(pos).is(Blocks.SNOW)) {
                                                serverLevel.removeBlock(pos, false);
                                            }
                                        }
                                    }
                                }
                                source.sendSuccess(() -> Component.literal("Snow cleaned in 200x200 area.").withStyle(style -> style.withColor(0x55CFFF)), false);
                            }
                            // Returns 1 even when the level check fails and nothing is cleaned or
                            // reported.
                            return 1;
                        })
                    )
            );
            dispatcher.register(
                Commands.literal("snow")
                    .then(Commands.literal("clean")
                        .then(Commands.literal("on")
                            .executes(ctx -> {
                                snowCleaningEnabled = true;
                                // BlockPos.containing floors the executor's exact position to the
                                // block containing it, and that block becomes the fixed center for
                                // later ticks.
                                cleanCenter = BlockPos.containing(ctx.getSource().getPosition());
                                cleanLevel = ctx.getSource().getLevel();
                                ctx.getSource().sendSuccess(() -> Component.literal("Automatic snow cleaning enabled for this area.").withStyle(style -> style.withColor(0x55CFFF)), false);
                                return 1;
                            })
                        )
                        .then(Commands.literal("off")
                            .executes(ctx -> {
                                // Turning cleaning off also clears the center and level, so the on
                                // command must be run again at the wanted spot to resume.
                                snowCleaningEnabled = false;
                                cleanCenter = null;
                                cleanLevel = null;
                                ctx.getSource().sendSuccess(() -> Component.literal("Automatic snow cleaning disabled.").withStyle(style -> style.withColor(0x55CFFF)), false);
                                return 1;
                            })
                        )
                    )
            );
        }
    }
}
