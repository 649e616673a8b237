/*
 * Implements a drinkable item whose effects escalate with the number of drinks a player takes in a
 * row. The streak is kept on the server in the player's persistent data. Using the item starts a
 * drink animation, and when it completes finishUsingItem updates the counter and applies buffs,
 * debuffs, blindness, or on the ninth drink a random teleport. The teleport samples random points
 * in a disk around the player, then falls back to an outward ring search. Each sampled column is
 * scanned top-down for a spot with sturdy ground and two clear blocks.
 */
package ru.evrevik.item;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class EvrevikItem extends Item {
    /**
     * Keys in the player's persistent data; the count and the game tick of the last drink together
     * decide whether a new drink continues the streak.
     */
    private static final String DRINK_COUNT = "evrevik_drink_count";
    private static final String LAST_DRINK_TICK = "evrevik_last_drink_tick";

    /**
     * Durations are in ticks at 20 per second: 14400 ticks, or twelve minutes, for the buffs.
     */
    private static final int POSITIVE_DURATION = 20 * 60 * 12;
    private static final int NEGATIVE_DURATION = 20 * 60;
    private static final int FINAL_BLINDNESS_DURATION = 20 * 5;
    /**
     * A drink more than 6000 ticks (five minutes) after the previous one starts the count over.
     */
    private static final int RESET_TIME = 20 * 300;
    /**
     * Teleport range in blocks, used both as the disk radius for random samples and as the limit
     * of the ring search.
     */
    private static final int TELEPORT_RADIUS = 1_000;
    private static final int TELEPORT_ATTEMPTS = 96;
    private static final int SURFACE_SCAN_DEPTH = 48;
    private static final int TELEPORT_RING_STEP = 64;

    public EvrevikItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pLivingEntity) {
        // Ticks the drink animation runs before finishUsingItem is called.
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Only starts the drink; effects are applied in finishUsingItem once the use duration
        // elapses.
        player.startUsingItem(usedHand);
        return InteractionResultHolder.consume(player.getItemInHand(usedHand));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        // Non-player users get no effect and keep the stack.
        if (!(pLivingEntity instanceof Player player)) {
            return pStack;
        }

        // This runs before the client-side return, so the stack shrinks on client and server
        // alike; players with instabuild keep the item.
        if (!player.getAbilities().instabuild) {
            pStack.shrink(1);
        }

        if (pLevel.isClientSide) {
            return pStack;
        }

        long now = pLevel.getGameTime();
        // Missing keys read as 0, so a first drink ends up counted as 1 whichever branch runs
        // below.
        int count = player.getPersistentData().getInt(DRINK_COUNT);
        long lastDrink = player.getPersistentData().getLong(LAST_DRINK_TICK);
        // Strict comparison: a gap of exactly 6000 ticks keeps the streak, 6001 resets it.
        // Example: drinks at ticks 10000 and 17000 differ by 7000, so the second counts as 1
        // again.
        if (now - lastDrink > RESET_TIME) {
            count = 0;
        }
        count++;
        player.getPersistentData().putInt(DRINK_COUNT, count);
        player.getPersistentData().putLong(LAST_DRINK_TICK, now);

        // Drinks one to four grant the three buffs at level I, each drink applying them again at
        // the full twelve-minute duration.
        if (count < 5) {
            addEffect(player, MobEffects.REGENERATION, POSITIVE_DURATION, 0);
            addEffect(player, MobEffects.FIRE_RESISTANCE, POSITIVE_DURATION, 0);
            addEffect(player, MobEffects.DAMAGE_BOOST, POSITIVE_DURATION, 0);
            return pStack;
        }

        // From the fifth drink on, the buffs are stripped and one-minute nausea, slowness and
        // weakness are applied.
        removePositiveEffects(player);
        addEffect(player, MobEffects.CONFUSION, NEGATIVE_DURATION, 0);
        addEffect(player, MobEffects.MOVEMENT_SLOWDOWN, NEGATIVE_DURATION, 0);
        addEffect(player, MobEffects.WEAKNESS, NEGATIVE_DURATION, 0);

        if (count >= 6) {
            // Blindness starts at the sixth drink with amplifier count minus 6 capped at 3, so
            // 6→0, 7→1, 8→2, 9→3; at 9 it lasts only 100 ticks.
            int blindnessAmplifier = Math.min(count - 6, 3);
            int blindnessDuration = count >= 9 ? FINAL_BLINDNESS_DURATION : NEGATIVE_DURATION;
            addEffect(player, MobEffects.BLINDNESS, blindnessDuration, blindnessAmplifier);
        }

        // Ninth drink: after a successful teleport all effects, including the blindness just
        // added, are cleared. The counter resets whether or not the teleport succeeded, so the
        // next drink counts as 1.
        if (count >= 9 && player instanceof ServerPlayer serverPlayer) {
            if (teleportRandomly(serverPlayer)) {
                serverPlayer.removeAllEffects();
                serverPlayer.displayClientMessage(Component.literal("Ну блять, ты герой! Ты решил проверить и нахуй нажрался в ебеня и в ебенях оказался! Герой, сука!"), false);
            }
            player.getPersistentData().putInt(DRINK_COUNT, 0);
            player.getPersistentData().putLong(LAST_DRINK_TICK, now);
        } else if (count == 8) {
            player.displayClientMessage(Component.literal("Ещё одна и ты нажрешься и потеряешь сознание, тупой недоумок!"), false);
        }

        return pStack;
    }

    /**
     * Clears exactly the three effects granted by the first four drinks.
     */
    private static void removePositiveEffects(Player player) {
        player.removeEffect(MobEffects.REGENERATION);
        player.removeEffect(MobEffects.FIRE_RESISTANCE);
        player.removeEffect(MobEffects.DAMAGE_BOOST);
    }

    private static void addEffect(LivingEntity entity, Holder<MobEffect> effect, int duration, int amplifier) {
        entity.addEffect(new MobEffectInstance(effect, duration, amplifier));
    }

    /**
     * Tries up to 96 random points, then the deterministic ring search; it returns false and
     * leaves the player in place only if both find nothing. The destination is always in the
     * player's current level.
     */
    private static boolean teleportRandomly(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        BlockPos origin = player.blockPosition();

        for (int attempt = 0; attempt < TELEPORT_ATTEMPTS; attempt++) {
            BlockPos pos = findSafeSurfacePosition(level, origin, random);
            if (pos == null) {
                continue;
            }

            teleportTo(player, level, pos);
            return true;
        }

        BlockPos fallback = findNearestSafeSurfacePosition(level, origin);
        if (fallback != null) {
            teleportTo(player, level, fallback);
            return true;
        }

        return false;
    }

    private static BlockPos findSafeSurfacePosition(ServerLevel level, BlockPos origin, ThreadLocalRandom random) {
        // The angle is uniform over the full circle and the distance runs from 0 to 1000 blocks;
        // both offsets are rounded to the nearest block.
        double angle = random.nextDouble(Math.PI * 2.0);
        // sqrt spreads the points evenly over the disk area
        double distance = Math.sqrt(random.nextDouble()) * TELEPORT_RADIUS;
        int x = origin.getX() + (int) Math.round(Math.cos(angle) * distance);
        int z = origin.getZ() + (int) Math.round(Math.sin(angle) * distance);
        return findSafeSurfacePositionAt(level, x, z);
    }

    private static BlockPos findNearestSafeSurfacePosition(ServerLevel level, BlockPos origin) {
        // Rings of radius 64, 128 and so on up to 960, since 1024 exceeds the radius. The nearest
        // ring is searched first, so the first hit lies on the closest ring that has a safe
        // column.
        for (int radius = TELEPORT_RING_STEP; radius <= TELEPORT_RADIUS; radius += TELEPORT_RING_STEP) {
            // At least 16 points per ring, growing as radius/8: rings 64 and 128 get 16 points,
            // 256 gets 32, 960 gets 120.
            int points = Math.max(16, radius / 8);
            for (int point = 0; point < points; point++) {
                double angle = Math.PI * 2.0 * point / points;
                int x = origin.getX() + (int) Math.round(Math.cos(angle) * radius);
                int z = origin.getZ() + (int) Math.round(Math.sin(angle) * radius);
                BlockPos pos = findSafeSurfacePositionAt(level, x, z);
                if (pos != null) {
                    return pos;
                }
            }
        }

        return null;
    }

    private static BlockPos findSafeSurfacePositionAt(ServerLevel level, int x, int z) {
        // floorDiv maps negative coordinates correctly: x = -1 gives chunk -1, where plain
        // division would give 0.
        int chunkX = Math.floorDiv(x, 16);
        int chunkZ = Math.floorDiv(z, 16);
        // Loads or generates the chunk so the heightmap and block states read below reflect real
        // terrain; this can be costly when many sample points fall in unloaded chunks.
        level.getChunk(chunkX, chunkZ);

        int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
        // The scan starts at most 48 blocks above the surface height and two below the build
        // limit, so the head block above the feet stays inside the world.
        int maxY = Math.min(level.getMaxBuildHeight() - 2, surfaceY + SURFACE_SCAN_DEPTH);
        int minY = level.getMinBuildHeight() + 6;

        // Scans downward, so the highest qualifying spot in the column wins; returns null if none
        // lies between maxY and minY.
        for (int y = maxY; y >= minY; y--) {
            BlockPos feet = new BlockPos(x, y, z);
            if (isSafeTeleportPosition(level, feet)) {
                return feet;
            }
        }

        return null;
    }

    private static boolean isSafeTeleportPosition(ServerLevel level, BlockPos feet) {
        BlockPos groundPos = feet.below();
        BlockState ground = level.getBlockState(groundPos);
        BlockState feetState = level.getBlockState(feet);
        BlockState headState = level.getBlockState(feet.above());

        // Bedrock and any block carrying fluid, including waterlogged blocks, are rejected as
        // ground.
        if (ground.is(Blocks.BEDROCK) || !ground.getFluidState().isEmpty()) {
            return false;
        }

        // Ground needs a sturdy top face, and the feet and head blocks need no collision shape and
        // no fluid, giving a two-block-tall gap.
        boolean hasSolidGround = ground.isFaceSturdy(level, groundPos, Direction.UP);
        boolean feetClear = feetState.getCollisionShape(level, feet).isEmpty() && feetState.getFluidState().isEmpty();
        boolean headClear = headState.getCollisionShape(level, feet.above()).isEmpty() && headState.getFluidState().isEmpty();
        return hasSolidGround && feetClear && headClear;
    }

    private static void teleportTo(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // Centers the player on the block and keeps the current facing.
        player.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, player.getYRot(), player.getXRot());
    }
}
