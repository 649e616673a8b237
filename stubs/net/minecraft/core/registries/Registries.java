// Stand-in for Minecraft's Registries; keys are names.
package net.minecraft.core.registries;

public interface Registries {
    String CREATIVE_MODE_TAB = "minecraft:creative_mode_tab";
}
