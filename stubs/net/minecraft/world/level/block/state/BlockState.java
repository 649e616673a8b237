// Stand-in for Minecraft's BlockState: solid or not, fluid or not.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public record BlockState(boolean solid, boolean fluid) {
    public record Part(boolean isEmpty) {
    }

    public boolean is(BlockState block) {
        return this == block;
    }

    public Part getFluidState() {
        return new Part(!fluid);
    }

    /**
     * Shapes are only full or empty here, where Minecraft's include partial ones.
     */
    public Part getCollisionShape(Level level, BlockPos pos) {
        return new Part(!solid);
    }

    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
        return solid;
    }
}
