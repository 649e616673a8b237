/*
 * Declares the mod's deferred registers for items and creative tabs: one drink item stacking to 16
 * and a tab listing it. Both registers are attached to the mod event bus. Entries become usable
 * only after register has run on the bus and the registry events have fired.
 */
package ru.evrevik.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import ru.evrevik.EvrevikMod;
import ru.evrevik.item.EvrevikItem;

public final class ModItems {
    private ModItems() {
    }

    /**
     * Both registers use the mod id as namespace, so the item and tab are registered under
     * evrevik.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(EvrevikMod.MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, EvrevikMod.MODID);

    public static final DeferredItem<Item> EVREVIK = ITEMS.register("evrevik", () -> new EvrevikItem(new Item.Properties().stacksTo(16)));

    /**
     * The tab sorts after Food and Drinks. Icon and contents are lazy suppliers, so EVREVIK is
     * resolved only after registration has run.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EVREVIK_TAB = CREATIVE_TABS.register("evrevik", () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.evrevik")).withTabsBefore(CreativeModeTabs.FOOD_AND_DRINKS).icon(() -> EVREVIK.get().getDefaultInstance()).displayItems((parameters, output) -> output.accept(EVREVIK.get())).build());

    /**
     * Must run while the mod is being constructed, before registry events fire; EvrevikMod calls
     * it from its constructor.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
    }
}
