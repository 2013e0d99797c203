/*
 * Runs the mod in StandInServer consoles and checks their output: `snow cleanup` clears snow
 * within 100 blocks on x and z at every height, and `snow clean on` clears its own area of its own
 * level every 20 ticks of that level.
 */
package com.tellerel.nosnow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.StandInServer;
import org.junit.jupiter.api.Test;

class NoSnowModTest {
    private static List<String> run(StandInServer server, String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) server.run(line, out::add);
        return out;
    }

    @Test
    void cleanupRemovesSnowWithin100Blocks() throws Exception {
        assertEquals(List.of("Snow cleaned in 200x200 area. [colour #55CFFF]", "1"), run(new StandInServer("com.tellerel.nosnow.NoSnowMod"),
                "setblock 100 65 -100 snow", "setblock 3 -64 3 snow", "setblock -100 319 0 snow", "setblock 101 65 0 snow",
                "snow cleanup", "count snow"));
    }

    @Test
    void automaticCleaningOfItsAreaEvery20TicksOfItsLevel() throws Exception {
        StandInServer server = new StandInServer("com.tellerel.nosnow.NoSnowMod");
        StandInServer other = new StandInServer("com.tellerel.nosnow.NoSnowMod");
        run(other, "setblock 0 64 0 stone", "setblock 0 65 0 snow");
        // From the origin, both layers stay through 19 ticks, and the 20th tick leaves one.
        assertEquals(List.of("Automatic snow cleaning enabled for this area. [colour #55CFFF]", "2", "1"), run(server,
                "setblock 100 64 -100 stone", "setblock 100 65 -100 snow", "setblock 101 64 0 stone", "setblock 101 65 0 snow",
                "snow clean on", "tick 19", "count snow", "tick 1", "count snow"));
        // The other server's level also reaches 20 ticks, yet its snow stays, since cleaning was
        // switched on only in the first.
        assertEquals(List.of("1"), run(other, "tick 20", "count snow"));

        // Once cleaning is off, snow put back at 100, -100 survives 20 more ticks.
        assertEquals(List.of("Automatic snow cleaning disabled. [colour #55CFFF]", "2"), run(server,
                "snow clean off", "setblock 100 65 -100 snow", "tick 20", "count snow"));
    }
}
