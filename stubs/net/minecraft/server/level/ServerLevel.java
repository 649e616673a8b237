// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private final Generator generator;

    public ServerLevel(Generator generator) {
        super(false);
        this.generator = generator;
    }

    public BlockState getBlockState(BlockPos pos) {
        return generator.blockAt(pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * This loads and returns nothing, unlike Minecraft, which returns the chunk.
     */
    public void getChunk(int chunkX, int chunkZ) {
        // Blocks come from the generator.
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (generator.blockAt(x, y, z) != Blocks.AIR) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    /**
     * The build limits are fixed here, where Minecraft takes them from the dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public interface Generator {
        BlockState blockAt(int x, int y, int z);
    }
}
