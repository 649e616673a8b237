// Stand-in for Minecraft's LivingEntity, with NeoForge's persistent data.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class LivingEntity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final PersistentData persistentData = new PersistentData();
    private InteractionHand usedHand;

    /**
     * Here any instance of the same effect is replaced outright, where Minecraft merges with the
     * existing one and keeps the stronger or longer.
     */
    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
    }

    public void removeEffect(Holder<MobEffect> effect) {
        effects.remove(effect);
    }

    public void removeAllEffects() {
        effects.clear();
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /**
     * An empty hand gives null here, where Minecraft gives ItemStack.EMPTY.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.get(hand);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public PersistentData getPersistentData() {
        return persistentData;
    }

    public static class PersistentData extends HashMap<String, Long> {
        public int getInt(String key) {
            return (int) getLong(key);
        }

        public long getLong(String key) {
            return getOrDefault(key, 0L);
        }

        public void putInt(String key, int value) {
            put(key, (long) value);
        }

        public void putLong(String key, long value) {
            put(key, value);
        }
    }
}
