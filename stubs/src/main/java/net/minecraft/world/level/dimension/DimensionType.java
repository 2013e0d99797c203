// Stand-in for the game's dimension type: its lowest height and its height.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height) {
}
