// Stand-in for the game's server level: heights -64 to 319, sea level 63, one biome, a block kept for each position that has one, air elsewhere.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel {
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionType dimensionType = new DimensionType(-64, 384);
    private final Biome biome;
    private long gameTime;

    public ServerLevel(Biome biome) {
        this.biome = biome;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void advanceGameTime() {
        gameTime++;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    /**
     * Every position gets the constructor's one biome, whereas the game looks up the biome at the
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biome);
    }

    public int getSeaLevel() {
        return 63;
    }

    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.AIR));
    }

    public void setBlock(BlockPos pos, Block block) {
        if (block.equals(Blocks.AIR)) blocks.remove(pos);
        else blocks.put(pos, block);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // isMoving is ignored and the position becomes air, whereas the game leaves there the
        // fluid that was there.
        return blocks.remove(pos) != null;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int y = blocks.keySet().stream().filter(at -> at.getX() == pos.getX() && at.getZ() == pos.getZ() && blocks.get(at).blocksMotion())
                .mapToInt(at -> at.getY() + 1).max().orElse(dimensionType.minY());
        return new BlockPos(pos.getX(), y, pos.getZ());
    }

    public long count(Block block) {
        return blocks.values().stream().filter(block::equals).count();
    }
}
