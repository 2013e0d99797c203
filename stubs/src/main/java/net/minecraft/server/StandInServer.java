// Stand-in for Forge's mod loader and a game server: loads one mod, posts its events, runs a console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class StandInServer {
    private static final Map<String, Block> BLOCKS = Map.of("snow", Blocks.SNOW, "stone", Blocks.STONE, "air", Blocks.AIR);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<Method> listeners = new ArrayList<>();
    private final ServerLevel level = new ServerLevel(new Biome(-0.5F));
    private Vec3 position = new Vec3(0, 0, 0);

    public StandInServer(String modClass) throws ReflectiveOperationException {
        Class<?> mod = Class.forName(modClass);
        mod.getConstructor().newInstance();
        // Only static @SubscribeEvent methods in nested classes of the mod marked
        // @Mod.EventBusSubscriber are found; Forge finds such annotated classes anywhere in the
        // mod.
        for (Class<?> nested : mod.getDeclaredClasses()) {
            if (!nested.isAnnotationPresent(Mod.EventBusSubscriber.class)) continue;
            for (Method method : nested.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    listeners.add(method);
                }
            }
        }
        // Posted once, at construction, whereas the game posts it each time it builds its command
        // tree, such as at server start and on reload.
        post(new RegisterCommandsEvent(dispatcher));
    }

    private void post(Object event) throws ReflectiveOperationException {
        for (Method listener : listeners) {
            // Listeners are matched only by their first parameter type, with none of the
            // priorities or cancelling of Forge's event bus.
            if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
        }
    }

    public void tick(ServerLevel level) throws ReflectiveOperationException {
        level.advanceGameTime();
        post(new TickEvent.LevelTickEvent.Post(level));
    }

    private static Block block(String name) {
        return Objects.requireNonNull(BLOCKS.get(name), "Unknown block: " + name);
    }

    public void run(String line, Consumer<String> out) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "setblock" -> level.setBlock(
                        new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), block(words[4]));
                case "player" -> {
                    position = new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    level.players().add(new ServerPlayer(BlockPos.containing(position)));
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) tick(level);
                }
                case "count" -> out.accept(String.valueOf(level.count(block(words[1]))));
                default -> dispatcher.execute(line, new CommandSourceStack(level, position,
                        reply -> out.accept(String.format("%s [colour #%06X]", reply.text(), reply.style().color()))));
            }
        } catch (Exception e) {
            out.accept("Error: " + e.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args[0]);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.run(in.nextLine(), System.out::println);
    }
}
