/*
 * Tests of the mod's crossbows. They cover charging and loading, firing on the next use, quick
 * charge with piercing and multishot, the Perpetuum cycle that fires and reloads on its own, its
 * load window, and which ammo and table enchantments are accepted. Ammo is the summed count across
 * the whole inventory, so taking an arrow shows up as a drop of one.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.GenericArrowItem;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;
import org.syrora.archery_addition.feature.bow.Perpetuum;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;
import org.syrora.archery_addition.util.ArrowAmmo;

class CrossbowTest extends HostTest {

    private int ammo() {
        return host.player.inventory.stream().mapToInt(ItemStack::getCount).sum();
    }

    private boolean charged() {
        return CrossbowItem.m_40932_(host.player.m_21205_());
    }

    @Test
    void loadsAfterItsChargeThenFiresOnTheNextUse() {
        // Without ammo the use is refused, and nothing loads.
        assertTrue(run("hold copper_crossbow", "use", "tick 25", "release").contains("use refused"));
        assertFalse(charged());
        // 10 ticks fall short of the charge, so release loads nothing.
        run("ammo 2", "use", "tick 10", "release");
        assertFalse(charged());
        String out = run("use", "tick 25", "release");
        assertTrue(out.contains("sound item.crossbow.loading_start") && out.contains("sound item.crossbow.loading_middle")
                && out.contains("sound item.crossbow.loading_end") && out.contains("loaded 1 Copper Crossbow"), out);
        // Loading plays all three loading sounds but leaves both arrows in the inventory. An arrow
        // is taken only when the crossbow fires.
        assertEquals(2, ammo());
        out = run("use");
        assertTrue(out.contains("sound item.crossbow.shoot") && out.contains("fired 1 Copper Crossbow"), out);
        assertFalse(charged());
        assertEquals(1, ammo());
        assertEquals(1, server(GenericArrowEntity.class).size());
    }

    @Test
    void quickChargePiercingMultishotAndFeatures() {
        // Three mobs stand in a line along the aim. With quick_charge 3, 6 ticks are enough to
        // load.
        run("ammo 2", "hold iron_crossbow", "enchant quick_charge 3", "enchant piercing 2", "enchant multishot 1",
                "mob a 0 0 5", "mob b 0 0 7", "mob c 0 0 9", "aim b", "use", "tick 6", "release");
        assertTrue(charged());
        run("use", "tick 4");
        // Each of a, b and c ends 9 below 20, so the shots passed through all three.
        for (String mob : List.of("a", "b", "c")) assertEquals(20 - 9, ((Mob) host.entity(mob)).m_21223_());
        assertTrue(server(GenericArrowEntity.class).stream().allMatch(a -> a.getPierceLevel() == 2 && a.m_36789_() == 3));
        // Multishot 1 yields two arrows here, each with pierce level 2 and 3 in m_36789_, yet only
        // one arrow of ammo is used.
        assertEquals(2, server(GenericArrowEntity.class).size());
        assertEquals(1, ammo());
    }

    @Test
    void perpetuumLoadsThenFiresAndDrawsAgainWhileHeld() {
        run("ammo 3", "hold gold_crossbow", "use", "tick 20");
        assertFalse(charged());
        run("tick 1");
        // Perpetuum loads only on the 21st tick of use.
        assertTrue(charged());
        run("tick 9");
        assertFalse(charged());
        assertEquals(1, server(GenericArrowEntity.class).size());
        // Nine ticks later it has fired one arrow by itself, and the player is still using the
        // item.
        assertTrue(host.player.m_6117_());
        run("tick 21");
        assertTrue(charged());
        run("release");
        // After 21 more ticks it is loaded again, and release keeps it loaded.
        assertTrue(charged());
    }

    @Test
    void perpetuumLoadsOnReleaseOnlyInsideTheWindow() {
        run("ammo 3", "hold gold_crossbow", "use");
        GenericCrossbowItem crossbow = (GenericCrossbowItem) ArcheryItems.GOLD_CROSSBOW.get();
        ItemStack stack = host.player.m_21205_();
        // The last argument is m_8105_ less 31, then less 29. Only the second call loads.
        crossbow.m_5551_(stack, host.level, host.player, crossbow.m_8105_(stack) - 31);
        assertFalse(charged());
        crossbow.m_5551_(stack, host.level, host.player, crossbow.m_8105_(stack) - 29);
        assertTrue(charged());
    }

    @Test
    void chargeTimeAndLoadWindow() {
        GenericCrossbowItem crossbow = (GenericCrossbowItem) ArcheryItems.COPPER_CROSSBOW.get();
        ItemStack stack = new ItemStack(crossbow);
        assertEquals(20, crossbow.getChargeTime(stack));
        stack.m_41663_(Enchantments.f_44960_, 3);
        // The copper crossbow charges in 20 ticks. With f_44960_ at 3 it takes 5, and at 5 it
        // takes 3.
        assertEquals(5, crossbow.getChargeTime(stack));
        stack.m_41663_(Enchantments.f_44960_, 5);
        assertEquals(3, crossbow.getChargeTime(stack));
        assertFalse(Perpetuum.insideLoadWindow(24, 25));
        // For charge 25 the load window runs from 25 through 34 inclusive. 24 and 35 lie outside
        // it.
        assertTrue(Perpetuum.insideLoadWindow(25, 25));
        assertTrue(Perpetuum.insideLoadWindow(34, 25));
        assertFalse(Perpetuum.insideLoadWindow(35, 25));
    }

    @Test
    void ammoAndEnchantingTable() {
        Predicate<ItemStack> ammo = ArrowAmmo.of(s -> false);
        // Even with a predicate that rejects everything, vanilla arrows and GenericArrowItem
        // stacks are accepted, while f_42717_ is not.
        assertTrue(ammo.test(new ItemStack(Items.ARROW)));
        assertTrue(ammo.test(new ItemStack(new GenericArrowItem(new Item.Properties()))));
        assertFalse(ammo.test(new ItemStack(Items.f_42717_)));
        GenericCrossbowItem crossbow = (GenericCrossbowItem) ArcheryItems.COPPER_CROSSBOW.get();
        ItemStack stack = new ItemStack(crossbow);
        assertTrue(crossbow.canApplyAtEnchantingTable(stack, Enchantments.f_44959_));
        assertFalse(crossbow.canApplyAtEnchantingTable(stack, Enchantments.POWER_ARROWS));
        assertTrue(crossbow.canApplyAtEnchantingTable(stack, Enchantments.UNBREAKING));
        // At the table the crossbow takes f_44959_ and UNBREAKING but not POWER_ARROWS. A bow held
        // through the command is still offered power.
        assertTrue(run("hold iron_bow", "enchant power 1").contains("offers power: true"));
    }
}
