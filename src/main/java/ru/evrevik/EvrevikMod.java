/*
 * Mod entry point: the loader constructs this class with the mod event bus, hands the bus to
 * ModItems so the item and creative tab get registered, then logs a load message.
 */
package ru.evrevik;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

import ru.evrevik.registry.ModItems;

@Mod(EvrevikMod.MODID)
public class EvrevikMod {
    public static final String MODID = "evrevik";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EvrevikMod(IEventBus modEventBus) {
        ModItems.register(modEventBus);
        LOGGER.info("Evrevik loaded");
    }
}
