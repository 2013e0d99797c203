// Stand-in for Brigadier's literal node: a word, the words after it and the command it runs.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class LiteralArgumentBuilder<S> {
    final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private final String literal;
    ToIntFunction<CommandContext<S>> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        LiteralArgumentBuilder<S> there = children.putIfAbsent(child.literal, child);
        if (there != null) {
            if (child.command != null) there.command = child.command;
            child.children.values().forEach(there::then);
        }
        return this;
    }

    /**
     * Takes a plain ToIntFunction, unlike Brigadier, whose executes takes a Command that may throw
     * CommandSyntaxException.
     */
    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
