// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;
    private long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Jumps game time at once, where Minecraft counts it up one tick at a time.
     */
    public void advanceTime(long ticks) {
        gameTime += ticks;
    }
}
