// Stand-in for the game's blocks: air, a snow layer and stone.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block SNOW = new Block("snow", false);
    public static final Block STONE = new Block("stone", true);
}
