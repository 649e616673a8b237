// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Item {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /**
     * These use methods are abstract here, where Minecraft's Item gives defaults for all four.
     */
    public abstract UseAnim getUseAnimation(ItemStack stack);

    public abstract int getUseDuration(ItemStack stack, LivingEntity entity);

    public abstract InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand);

    public abstract ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity);

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this, 1);
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
