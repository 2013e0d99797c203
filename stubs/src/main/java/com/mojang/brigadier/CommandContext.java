// Stand-in for Brigadier's command context: the source a command runs for.
package com.mojang.brigadier;

public record CommandContext<S>(S getSource) {
}
