/*
 * Runs the mod in a StandInServer and checks its console output: `snow cleanup` clears snow within
 * 100 blocks on x and z at every height, and `snow clean on` clears snow near players every 20
 * level ticks, but only where the biome is cold enough to snow.
 */
package com.tellerel.nosnow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.StandInServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class NoSnowModTest {
    /**
     * Gathers everything the server prints for all the lines, replies and counts alike, into one
     * list, so a test compares a whole session at once.
     */
    private static List<String> run(StandInServer server, String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) server.run(line, out::add);
        return out;
    }

    @Test
    void cleanupRemovesSnowWithin100Blocks() throws Exception {
        // No player line ran, so the source is the origin, and only the snow at x = 101 lies
        // outside the area and stays.
        assertEquals(List.of("Snow cleaned in 200x200 area. [colour #55CFFF]", "1"), run(new StandInServer("com.tellerel.nosnow.NoSnowMod"),
                "setblock 100 65 -100 snow", "setblock 3 -64 3 snow", "setblock -100 319 0 snow", "setblock 101 65 0 snow",
                "snow cleanup", "count snow"));
    }

    @Test
    void automaticCleaningNearPlayersEvery20TicksWhileOnAndCold() throws Exception {
        StandInServer server = new StandInServer("com.tellerel.nosnow.NoSnowMod");
        // Of the layers at 32, -32 and 33, 0 from the player, only the first goes, on the 20th
        // tick and not the 19th; snow put back while cleaning is off stays until it is on again.
        assertEquals(List.of("Automatic snow cleaning enabled. [colour #55CFFF]", "2", "1",
                "Automatic snow cleaning disabled. [colour #55CFFF]", "2", "Automatic snow cleaning enabled. [colour #55CFFF]", "1"), run(server,
                "player 0 65 0", "setblock 32 64 -32 stone", "setblock 32 65 -32 snow", "setblock 33 64 0 stone", "setblock 33 65 0 snow",
                "snow clean on", "tick 19", "count snow", "tick 1", "count snow",
                "snow clean off", "setblock 32 65 -32 snow", "tick 20", "count snow",
                "snow clean on", "tick 20", "count snow"));

        // Biome calls 0.8 too warm to snow, so 20 ticks of this level with cleaning still on leave
        // its snow in place.
        ServerLevel warm = new ServerLevel(new Biome(0.8F));
        warm.players().add(new ServerPlayer(new BlockPos(0, 65, 0)));
        warm.setBlock(new BlockPos(0, 64, 0), Blocks.STONE);
        warm.setBlock(new BlockPos(0, 65, 0), Blocks.SNOW);
        for (int i = 0; i < 20; i++) server.tick(warm);
        assertEquals(1, warm.count(Blocks.SNOW));
    }
}
