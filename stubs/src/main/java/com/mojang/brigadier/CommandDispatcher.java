// Stand-in for Brigadier's dispatcher: walks the words of a typed command down a tree of literals.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.children.get(word);
            if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
