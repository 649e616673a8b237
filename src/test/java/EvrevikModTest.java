/*
 * Drives the Evrevik item through ExampleHost and the game classes. A @BeforeAll step loads the
 * mod once and caches the item. The tests then check the creative tab, how finishing a use treats
 * stacks on each side, and a streak of drinks whose outcome depends on the ticks between them.
 * Each streak test builds its own ServerLevel and ServerPlayer from a block generator, so the
 * clock starts at zero and no player state carries over.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.evrevik.registry.ModItems;

class EvrevikModTest {
    /**
     * This is the top of FLAT's stone: FLAT gives stone below y 64 and air from 64 up, so its
     * surface height is 64.
     */
    private static final BlockPos START = new BlockPos(0, 64, 0);
    private static final ServerLevel.Generator FLAT = (x, y, z) -> y < 64 ? Blocks.STONE : Blocks.AIR;
    /**
     * Order matters here because the lists are compared with assertEquals and LivingEntity keeps
     * effects in insertion order.
     */
    private static final List<MobEffectInstance> BUFFS = List.of(new MobEffectInstance(MobEffects.REGENERATION, 14400, 0),
            new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 14400, 0), new MobEffectInstance(MobEffects.DAMAGE_BOOST, 14400, 0));
    private static final List<MobEffectInstance> DEBUFFS = List.of(new MobEffectInstance(MobEffects.CONFUSION, 1200, 0),
            new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1200, 0), new MobEffectInstance(MobEffects.WEAKNESS, 1200, 0));

    private static Item item;

    @BeforeAll
    static void load() {
        // This must run before any get, because holders throw until the RegisterEvent posted here
        // binds them.
        ExampleHost.load();
        item = ModItems.EVREVIK.get();
    }

    private static ServerPlayer player(ServerLevel.Generator world) {
        return new ServerPlayer(new ServerLevel(world), START);
    }

    // Each drink is finished `gap` ticks after the one before.
    private static List<MobEffectInstance> drink(ServerPlayer player, int times, long gap) {
        for (int i = 0; i < times; i++) {
            // ExampleHost.drink itself advances the 32-tick use before finishing, so waiting gap -
            // 32 first puts finishes gap apart. With gap 6000 on a fresh level the first finish
            // lands at tick 6000; with gap 32 the wait is zero.
            player.serverLevel().advanceTime(gap - 32);
            // A fresh stack of 16 each time means the count never runs out.
            ExampleHost.drink(player, new ItemStack(item, 16));
        }
        // The list is copied because getActiveEffects is a live view that later drinks would
        // change.
        return List.copyOf(player.getActiveEffects());
    }

    @Test
    void loadRegistersItemAndTab() {
        assertEquals(16, item.getMaxStackSize());
        var tab = ModItems.EVREVIK_TAB.get();
        // Component.translatable returns its key unchanged, so the title reads as the key.
        assertEquals("itemGroup.evrevik", tab.title().getString());
        assertEquals(List.of(CreativeModeTabs.FOOD_AND_DRINKS), tab.tabsBefore());
        assertSame(item, tab.icon().get().getItem());
        assertEquals(List.of(item), tab.getDisplayItems());
    }

    @Test
    void drinkingTakesOneUnlessCreativeAndOnlyShrinksOnClient() {
        // These are a plain server-side Level and Player, not the ServerLevel and ServerPlayer
        // that the streak tests use.
        Level level = new Level(false);
        Player player = new Player();
        ItemStack stack = new ItemStack(item, 16);
        player.setItemInHand(InteractionHand.OFF_HAND, stack);
        assertSame(stack, item.use(level, player, InteractionHand.OFF_HAND).object());
        assertEquals(InteractionHand.OFF_HAND, player.getUsedItemHand());
        assertEquals(UseAnim.DRINK, item.getUseAnimation(stack));
        assertEquals(32, item.getUseDuration(stack, player));
        // The first finish takes 16 to 15; the creative finish after it leaves 15.
        item.finishUsingItem(stack, level, player);
        player.getAbilities().instabuild = true;
        item.finishUsingItem(stack, level, player);
        assertEquals(15, stack.getCount());

        // The mob finish leaves 15 and the client finish drops it to 14, so of these two only the
        // client call shrinks the stack, and neither gains effects.
        LivingEntity mob = new LivingEntity();
        assertSame(stack, item.finishUsingItem(stack, level, mob));
        Player client = new Player();
        item.finishUsingItem(stack, new Level(true), client);
        assertEquals(14, stack.getCount());
        assertTrue(mob.getActiveEffects().isEmpty() && client.getActiveEffects().isEmpty());
    }

    @Test
    void streakBuffsThenDebuffsThenBlindsAndRestartsAfterLongGap() {
        ServerPlayer player = player(FLAT);
        // Four finishes 6000 ticks apart, ending at tick 24000, give exactly the three buffs.
        assertEquals(BUFFS, drink(player, 4, 6000));
        // The fifth drink replaces them with exactly the three debuffs.
        assertEquals(DEBUFFS, drink(player, 1, 6000));
        // Two back-to-back drinks add blindness at amplifier 1 after the debuffs, still with no
        // message shown.
        List<MobEffectInstance> effects = drink(player, 2, 32);
        assertEquals(DEBUFFS, effects.subList(0, 3));
        assertEquals(new MobEffectInstance(MobEffects.BLINDNESS, 1200, 1), effects.get(3));
        assertTrue(player.getShownMessages().isEmpty());
        // The eighth drink raises blindness to amplifier 2 and brings the first message.
        assertEquals(2, drink(player, 1, 32).get(3).amplifier());
        assertEquals(1, player.getShownMessages().size());
        // A 6001-tick gap gives buffs again, where a ninth drink in the streak would have thrown
        // the player.
        assertTrue(drink(player, 1, 6001).containsAll(BUFFS));
    }

    @Test
    void ninthDrinkThrowsPlayerToSafeGroundAndRestartsStreak() {
        ServerPlayer player = player(FLAT);
        // Nine back-to-back drinks leave no effects at all.
        assertEquals(List.of(), drink(player, 9, 32));
        BlockPos pos = player.blockPosition();
        // The player must land within 1001 blocks of the origin horizontally, on the surface at y
        // 64.
        assertTrue(Math.hypot(pos.getX(), pos.getZ()) < 1001 && pos.getY() == 64);
        assertEquals(2, player.getShownMessages().size());

        // Dry ground only at one point of the first ring.
        ServerPlayer ringed = player((x, y, z) -> x == 64 && z == 0 ? FLAT.blockAt(x, y, z)
                : y < 60 ? Blocks.STONE : y < 64 ? Blocks.WATER : Blocks.AIR);
        drink(ringed, 9, 32);
        assertEquals(new BlockPos(64, 64, 0), ringed.blockPosition());

        // Bedrock is solid like stone but is a separate state, which BlockState.is tells apart by
        // identity.
        ServerPlayer stranded = player((x, y, z) -> y < 64 ? Blocks.BEDROCK : Blocks.AIR);
        // Here the ninth drink ends with blindness for 100 ticks at amplifier 3, and the player
        // stays at START. Only one message is shown, against two on FLAT, and the next drink
        // starts a new streak with buffs.
        assertEquals(new MobEffectInstance(MobEffects.BLINDNESS, 100, 3), drink(stranded, 9, 32).get(3));
        assertEquals(START, stranded.blockPosition());
        assertEquals(1, stranded.getShownMessages().size());
        assertTrue(drink(stranded, 1, 32).containsAll(BUFFS));
    }
}
