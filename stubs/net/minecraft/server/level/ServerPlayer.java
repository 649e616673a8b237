// Stand-in for Minecraft's ServerPlayer, with the entity state the mod reads.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private BlockPos position;

    public ServerPlayer(ServerLevel level, BlockPos position) {
        this.level = level;
        this.position = position;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public float getYRot() {
        return 0;
    }

    public float getXRot() {
        return 0;
    }

    /**
     * Only the floored block position is stored here; Minecraft also applies the level and the
     * rotations.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        position = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
