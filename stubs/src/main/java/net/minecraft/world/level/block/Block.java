// Stand-in for the game's block.
package net.minecraft.world.level.block;

public record Block(String name, boolean blocksMotion) {
}
