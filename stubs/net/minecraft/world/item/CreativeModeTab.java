// Stand-in for Minecraft's CreativeModeTab; the builder is the unfinished tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component title, List<String> tabsBefore, Supplier<ItemStack> icon,
        BiConsumer<Object, Consumer<Item>> displayItems) {
    /**
     * The tab serves as its own builder, unlike Minecraft's separate CreativeModeTab.Builder.
     */
    public static CreativeModeTab builder() {
        return new CreativeModeTab(null, List.of(), null, null);
    }

    public CreativeModeTab title(Component title) {
        return new CreativeModeTab(title, tabsBefore, icon, displayItems);
    }

    public CreativeModeTab withTabsBefore(String... tabs) {
        return new CreativeModeTab(title, List.of(tabs), icon, displayItems);
    }

    public CreativeModeTab icon(Supplier<ItemStack> icon) {
        return new CreativeModeTab(title, tabsBefore, icon, displayItems);
    }

    public CreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> displayItems) {
        return new CreativeModeTab(title, tabsBefore, icon, displayItems);
    }

    public CreativeModeTab build() {
        return this;
    }

    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        // Runs the generator with null parameters on every call, where Minecraft returns what
        // buildContents filled.
        displayItems.accept(null, items::add);
        return items;
    }
}
