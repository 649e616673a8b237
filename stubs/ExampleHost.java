// Example host: plays the game's part, loading the mod and drinking nine times.
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import ru.evrevik.EvrevikMod;
import ru.evrevik.registry.ModItems;

public class ExampleHost {
    // As the loader does it.
    static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new EvrevikMod(modBus);
        // Only one RegisterEvent is posted here, where NeoForge's loader posts one for each
        // registry.
        modBus.post(new RegisterEvent());
    }

    // As the game does it: use, wait, finish.
    static void drink(ServerPlayer player, ItemStack stack) {
        var item = stack.getItem();
        item.use(player.serverLevel(), player, InteractionHand.MAIN_HAND);
        player.serverLevel().advanceTime(item.getUseDuration(stack, player));
        item.finishUsingItem(stack, player.serverLevel(), player);
    }

    public static void main(String[] args) {
        load();
        var tab = ModItems.EVREVIK_TAB.get();
        System.out.println("Tab " + tab.title().getString() + " after " + tab.tabsBefore() + " holds " + tab.getDisplayItems());

        ServerPlayer player = new ServerPlayer(new ServerLevel((x, y, z) -> y < 64 ? Blocks.STONE : Blocks.AIR), new BlockPos(0, 64, 0));
        ItemStack stack = new ItemStack(ModItems.EVREVIK.get(), 16);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        for (int drink = 1; drink <= 9; drink++) {
            drink(player, stack);
            System.out.println("Drink " + drink + ": " + stack.getCount() + " left, at " + player.blockPosition() + ", told " + player.getShownMessages());
            player.getActiveEffects().forEach(effect -> System.out.println("  " + effect));
            player.getShownMessages().clear();
        }
    }
}
