// Stand-in for the game's command helpers.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralArgumentBuilder;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
