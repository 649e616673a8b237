// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public interface MobEffects {
    Holder<MobEffect> REGENERATION = of("regeneration");
    Holder<MobEffect> FIRE_RESISTANCE = of("fire_resistance");
    Holder<MobEffect> DAMAGE_BOOST = of("strength");
    Holder<MobEffect> CONFUSION = of("nausea");
    Holder<MobEffect> MOVEMENT_SLOWDOWN = of("slowness");
    Holder<MobEffect> WEAKNESS = of("weakness");
    Holder<MobEffect> BLINDNESS = of("blindness");

    /**
     * These holders are unregistered, where Minecraft's effects are registry entries.
     */
    private static Holder<MobEffect> of(String name) {
        return new Holder<>(new MobEffect(name));
    }
}
