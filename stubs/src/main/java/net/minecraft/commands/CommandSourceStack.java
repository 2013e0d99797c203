// Stand-in for the game's command source: where a command runs, and the output its replies go to.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(ServerLevel getLevel, Vec3 getPosition, Consumer<Component> output) {
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }
}
