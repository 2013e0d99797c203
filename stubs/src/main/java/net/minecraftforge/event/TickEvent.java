// Stand-in for Forge's tick events: the one posted after a level's tick.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerLevel;

public interface TickEvent {
    interface LevelTickEvent {
        record Post(ServerLevel level) {
        }
    }
}
