// Stand-in for Minecraft's CreativeModeTabs; keys are names.
package net.minecraft.world.item;

public interface CreativeModeTabs {
    String FOOD_AND_DRINKS = "minecraft:food_and_drinks";
}
