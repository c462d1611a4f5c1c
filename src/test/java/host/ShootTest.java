/*
 * Tests of shooting with the mod's bows. They cover damage by draw power, ammo use and wear, the
 * bow features and upgrades that add, time or scatter arrows, and multishot. They also test the
 * extra-shot flags, the ShootContext and AimTargetGuard stacks, TickScheduler, and the ShootUtil
 * and Util helpers. Most tests drive the host with commands and then inspect the arrows left in
 * the server level. Those arrows build up in firing order within a test, so counts and indexes
 * include every earlier shot.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow.Pickup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.feature.arrow.Windbreaker;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.util.AimTargetGuard;
import org.syrora.archery_addition.util.ShootContext;
import org.syrora.archery_addition.util.ShootUtil;
import org.syrora.archery_addition.util.TickScheduler;
import org.syrora.archery_addition.util.Util;

class ShootTest extends HostTest {

    private int ammo() {
        return host.player.inventory.stream().mapToInt(ItemStack::getCount).sum();
    }

    private float health(String mob) {
        return ((Mob) host.entity(mob)).m_21223_();
    }

    /**
     * Signed angle between a and b in degrees. It passes atan2 the y part of m_82537_ and the dot
     * product, so the sign shows the turn direction.
     */
    private static double degrees(Vec3 a, Vec3 b) {
        return Math.toDegrees(Math.atan2(a.m_82537_(b).f_82480_, a.dot(b)));
    }

    /**
     * Angles of all arrows relative to the last one listed, rounded to 0.1 degree and sorted. A
     * symmetric fan reads as -x, 0, x.
     */
    private List<Double> fan() {
        List<GenericArrowEntity> arrows = server(GenericArrowEntity.class);
        Vec3 main = arrows.get(arrows.size() - 1).m_20184_();
        return arrows.stream().map(a -> (double) Math.round(degrees(main, a.m_20184_()) * 10) / 10).sorted().toList();
    }

    @Test
    void arrowHitsByItsPowerTakesAmmoAndWearsTheBow() {
        // Without ammo the use is refused.
        assertTrue(run("hold copper_bow", "use").contains("use refused"));
        run("ammo 3", "mob weak 2 0 5", "mob full -2 0 5", "aim weak");
        shoot(10);
        run("aim full");
        shoot(20);
        run("tick 10");
        assertTrue(20 - health("weak") < 20 - health("full"));
        assertEquals(14, health("full"));
        assertEquals(1, ammo());
        // weak was hit after a 10-tick draw and full after 20. full loses 6, which is more than
        // weak loses. Each shot costs one arrow and one point of wear.
        assertEquals(2, host.player.m_21205_().getDamageValue());
        run("hold nameless_bow", "use", "tick 20");
        assertEquals(0, ammo());
        // nameless_bow shoots by itself within 20 ticks of use and takes the last arrow, yet its
        // damage value stays 0.
        assertEquals(0, host.player.m_21205_().getDamageValue());
    }

    @Test
    void hardStringAddsToTheBaseDamage() {
        run("ammo 9");
        for (String bow : List.of("copper_bow", "iron_bow", "netherite_bow")) {
            run("hold " + bow);
            shoot(20);
        }
        run("hold copper_bow", "upgrade hard_string2");
        shoot(20);
        // Base damage is 2, 3 and 6 for the copper, iron and netherite bows. hard_string2 on the
        // copper bow gives 4, so it adds 2.
        assertEquals(List.of(2.0, 3.0, 6.0, 4.0), server(GenericArrowEntity.class).stream().map(GenericArrowEntity::m_36789_).toList());
    }

    @Test
    void lawlessVolleyDrawsFasterAndScattersTheSpawn() {
        run("ammo 9", "hold copper_bow", "upgrade lawless_volley");
        Vec3 eye = new Vec3(0, host.player.m_20188_() - 0.1, 0);
        for (int i = 0; i < 5; i++) {
            shoot(20);
            List<GenericArrowEntity> arrows = server(GenericArrowEntity.class);
            Vec3 d = arrows.get(arrows.size() - 1).m_20182_().m_82546_(eye);
            // Every lawless_volley arrow spawns within 0.6 of the eye point on each axis.
            assertTrue(Math.max(Math.abs(d.f_82479_), Math.max(Math.abs(d.f_82480_), Math.abs(d.f_82481_))) <= 0.6, d.toString());
            // No lawless_volley arrow spawns exactly at the eye point.
            assertTrue(d.m_82553_() > 0);
        }
        run("hold gold_bow", "upgrade lawless_volley", "use", "tick 20");
        // gold_bow with lawless_volley fires by itself within 20 ticks of use.
        assertEquals(6, server(GenericArrowEntity.class).size());
        run("hold gold_bow", "use", "tick 20");
        // A plain gold_bow fires nothing in those 20 ticks.
        assertEquals(6, server(GenericArrowEntity.class).size());
    }

    @Test
    void perpetuumReleasesTheBowOncePowerTwoIsReached() {
        run("ammo 3", "hold gold_bow", "use", "tick 22");
        // The plain gold bow has not fired after 22 ticks.
        assertTrue(server(GenericArrowEntity.class).isEmpty());
        run("tick 2");
        assertEquals(1, server(GenericArrowEntity.class).size());
        // By tick 24 it has fired once and ended the use. Forty more ticks fire nothing.
        assertFalse(host.player.m_6117_());
        run("tick 40");
        assertEquals(1, server(GenericArrowEntity.class).size());
    }

    @Test
    void rapidFireShootsOneFreeArrowLaterWithWindbreaker() {
        run("ammo 3", "hold miracle_bow");
        shoot(20);
        run("tick 7");
        // The extra arrow from miracle_bow is not there 7 ticks after release. It appears on the
        // 8th tick.
        assertEquals(1, server(GenericArrowEntity.class).size());
        run("tick 1");
        List<GenericArrowEntity> arrows = server(GenericArrowEntity.class);
        assertEquals(2, arrows.size());
        GenericArrowEntity extra = arrows.get(1);
        assertEquals(1, extra.data.power());
        assertTrue(extra.features.hit().stream().anyMatch(f -> f instanceof Windbreaker));
        assertFalse(arrows.get(0).features.hit().stream().anyMatch(f -> f instanceof Windbreaker));
        // The extra arrow has power 1, carries Windbreaker unlike the main arrow, and costs no
        // ammo, so 3 - 1 = 2 arrows remain.
        assertEquals(2, ammo());
        run("tick 20", "hold copper_bow", "upgrade rapid_fire");
        shoot(20);
        run("tick 4");
        // The rapid_fire upgrade on a copper bow adds one extra arrow within 4 ticks, and no more
        // follow.
        assertEquals(4, server(GenericArrowEntity.class).size());
        run("tick 20");
        assertEquals(4, server(GenericArrowEntity.class).size());
    }

    @Test
    void splitClusterFansTwoFreeArrows() {
        run("ammo 3", "hold copper_bow", "upgrade split_cluster");
        shoot(20);
        assertEquals(List.of(-9.0, 0.0, 9.0), fan());
        // split_cluster adds arrows at -9 and 9 degrees, yet only one arrow of ammo is spent.
        assertEquals(2, ammo());
        run("tick 1", "hold nameless_bow", "upgrade split_cluster", "enchant multishot 1", "use", "tick 12");
        assertEquals(3 + 5, server(GenericArrowEntity.class).size());
        // nameless_bow with split_cluster and multishot adds 5 arrows to the earlier 3, fanned at
        // ±4.5 and ±10.
        assertTrue(fan().containsAll(List.of(-10.0, -4.5, 0.0, 4.5, 10.0)), fan().toString());
    }

    @Test
    void multishotOnTheModsWeaponsOnly() {
        run("ammo 3", "hold nameless_bow", "enchant multishot 1", "use", "tick 12");
        // On nameless_bow, multishot alone places side arrows at ±10 degrees for one ammo.
        assertEquals(List.of(-10.0, 0.0, 10.0), fan());
        assertEquals(2, ammo());
        assertEquals(List.of(Pickup.CREATIVE_ONLY, Pickup.CREATIVE_ONLY, Pickup.ALLOWED),
                server(GenericArrowEntity.class).stream().map(a -> a.f_36705_).toList());
        run("hold copper_bow", "enchant multishot 1");
        shoot(20);
        // Copper bow with multishot: this shot brings the total only from 3 to 4, one new arrow.
        assertEquals(4, server(GenericArrowEntity.class).size());
    }

    @Test
    void loginClearsTheExtraShotFlags() {
        BowUseingCapability cap = BowUseingCapability.HOLDER.get(host.player);
        cap.setIsExtraShoot("Split", true);
        assertTrue(cap.IsExtraShooting());
        run("login");
        // login resets the flag set under the key Split.
        assertFalse(cap.IsExtraShooting("Split"));
    }

    @Test
    void shootContextAndAimGuardNest() {
        ItemStack outer = new ItemStack(Items.ARROW), inner = new ItemStack(Items.f_42717_);
        ShootContext.push(outer, 0.5f, true);
        ShootContext.push(inner, 0.8f, false);
        assertSame(inner, ShootContext.bowStack());
        assertEquals(0.8f, ShootContext.power());
        // noSpread reads true although the inner frame passed false.
        assertTrue(ShootContext.noSpread());
        ShootContext.pop();
        assertSame(outer, ShootContext.bowStack());
        ShootContext.pop();
        ShootContext.pop();
        // Pops past the bottom are tolerated. The empty state gives ItemStack.f_41583_, power 1
        // and noSpread false.
        assertSame(ItemStack.f_41583_, ShootContext.bowStack());
        assertEquals(1f, ShootContext.power());
        assertFalse(ShootContext.noSpread());
        ShootContext.pushFreeAmmo();
        ShootContext.pushFreeAmmo();
        ShootContext.popFreeAmmo();
        assertTrue(ShootContext.freeAmmo());
        ShootContext.popFreeAmmo();
        ShootContext.popFreeAmmo();
        // freeAmmo behaves as a count: two pushes and one pop leave it on, and extra pops never
        // leave it stuck on.
        assertFalse(ShootContext.freeAmmo());
        AimTargetGuard.push();
        AimTargetGuard.push();
        AimTargetGuard.pop();
        assertTrue(AimTargetGuard.active());
        AimTargetGuard.pop();
        AimTargetGuard.pop();
        // AimTargetGuard nests the same way as freeAmmo and also tolerates an extra pop.
        assertFalse(AimTargetGuard.active());
        AimTargetGuard.push();
        assertTrue(AimTargetGuard.active());
        AimTargetGuard.pop();
    }

    @Test
    void freeAmmoSkipsTheShrinkOfTheShot() {
        run("ammo 2", "hold copper_bow", "use", "tick 20");
        ShootContext.pushFreeAmmo();
        try {
            run("release");
        } finally {
            ShootContext.popFreeAmmo();
        }
        assertEquals(1, server(GenericArrowEntity.class).size());
        // The shot fires, but both arrows stay in the inventory.
        assertEquals(2, ammo());
    }

    @Test
    void tickSchedulerRunsEachTaskAfterItsDelay() {
        List<String> ran = new ArrayList<>();
        TickScheduler.scheduleTask(host.server, () -> ran.add("three"), 3);
        TickScheduler.scheduleTask(host.server, () -> {
            ran.add("now");
            TickScheduler.scheduleTask(host.server, () -> ran.add("nested"), 1);
        }, 0);
        run("tick 1");
        assertEquals(List.of("now"), ran);
        run("tick 1");
        assertEquals(List.of("now", "nested"), ran);
        run("tick 1");
        assertEquals(List.of("now", "nested", "three"), ran);
        run("tick 5");
        // Delay 0 runs on the first tick. A task scheduled from inside a task with delay 1 runs on
        // the next tick. Delay 3 runs on the third tick, and each task runs only once.
        assertEquals(3, ran.size());
        MinecraftServer stopped = new MinecraftServer(new Level(true));
        TickScheduler.scheduleTask(stopped, () -> ran.add("stopped"), 0);
        stopped.tick();
        WeakReference<MinecraftServer> left = new WeakReference<>(stopped);
        stopped = null;
        for (int i = 0; i < 10 && left.get() != null; i++) System.gc();
        // Once its tick has run, the scheduler must not keep the server reachable. Dropping the
        // last reference and collecting must clear the weak reference.
        assertNull(left.get());
    }

    @Test
    void spreadAndPullTime() {
        Vec3 side = ShootUtil.spread(new Vec3(0, 0, 2), 3, 10, host.player);
        assertEquals(3, side.m_82553_(), 1e-9);
        // spread rescales the result to length 3 and turns it 10 degrees off its input.
        assertEquals(10, Math.abs(degrees(new Vec3(0, 0, 1), side)), 1e-9);
        assertSame(Vec3.f_82478_, ShootUtil.spread(Vec3.f_82478_, 3, 10, host.player));
        // A zero vector, or a zero length, returns the very same Vec3.f_82478_ instance.
        assertSame(Vec3.f_82478_, ShootUtil.spread(new Vec3(0, 0, 1), 0, 10, host.player));
        Vec3 up = ShootUtil.spread(new Vec3(0, 1, 0), 1, 90, host.player);
        // Straight up with 90 degrees gives an m_165924_ of 1.
        assertEquals(1, up.m_165924_(), 1e-9);
        GenericBowItem bow = (GenericBowItem) ArcheryItems.COPPER_BOW.get();
        assertEquals(72000 - 20, ShootUtil.pullTimeFor(bow, host.player, 1));
        assertEquals(72000 - 10, ShootUtil.pullTimeFor(bow, host.player, bow.getPowerForTime(host.player, 10)));
        // pullTimeFor maps power back to remaining use time out of 72000. Power 1 gives 20 ticks
        // drawn, the power of 10 ticks gives 10 back, and power 1.5 yields 0.
        assertEquals(0, ShootUtil.pullTimeFor(bow, host.player, 1.5f));
    }

    @Test
    void removeUpgradeDropsEveryEntryOfThatId() {
        ItemStack stack = new ItemStack(ArcheryItems.COPPER_BOW.get());
        Upgrade split = ArcheryItems.SplitCluster.get(), wind = ArcheryItems.Windbreaker.get();
        GenericBowItem.addUpgrade(stack, split);
        GenericBowItem.addUpgrade(stack, wind);
        GenericBowItem.addUpgrade(stack, split);
        Util.removeUpgrade(stack, split);
        // Both copies of split go, and wind keeps its place.
        assertEquals(List.of(wind), GenericBowItem.getUpgrades(stack));
        Util.removeUpgrade(stack, ArcheryItems.RapidFire.get());
        // Removing an upgrade the stack lacks leaves the list unchanged.
        assertEquals(List.of(wind), GenericBowItem.getUpgrades(stack));
    }
}
