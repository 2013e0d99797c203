// Stand-in for the game's biome: snows below a temperature of 0.15.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public record Biome(float temperature) {
    public boolean coldEnoughToSnow(BlockPos pos, int seaLevel) {
        return temperature < 0.15F;
    }
}
