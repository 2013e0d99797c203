// Stand-in for the game's text style: a colour.
package net.minecraft.network.chat;

public record Style(Integer color) {
    public Style withColor(int color) {
        return new Style(color);
    }
}
