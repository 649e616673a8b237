// Stand-in for Minecraft's Blocks, as block states.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Blocks are bare flag pairs here, so STONE and BEDROCK are equal records that differ only by
 * identity.
 */
public interface Blocks {
    BlockState AIR = new BlockState(false, false);
    BlockState STONE = new BlockState(true, false);
    BlockState WATER = new BlockState(false, true);
    BlockState BEDROCK = new BlockState(true, false);
}
