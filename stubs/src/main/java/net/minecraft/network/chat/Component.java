// Stand-in for the game's chat text: a text and its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String text, Style style) {
    public static Component literal(String text) {
        return new Component(text, new Style(null));
    }

    public Component withStyle(UnaryOperator<Style> change) {
        return new Component(text, change.apply(style));
    }
}
