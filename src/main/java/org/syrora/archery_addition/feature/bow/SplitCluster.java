/*
 * Splits each finished shot into two extra arrows fanned to either side of the original.
 * onShootEnd takes direction and speed from the original arrow and releases a cleaned copy of the
 * bow twice. Around each release it pushes a fan velocity into ShootContext, then aligns and
 * spawns the result. A capability flag and a free-ammo scope cover the whole split and are undone
 * in finally. Arrows from another split, or from Multishot extras, never split again.
 */
package org.syrora.archery_addition.feature.bow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.util.Multishot;
import org.syrora.archery_addition.util.ShootContext;
import org.syrora.archery_addition.util.ShootUtil;
import org.syrora.archery_addition.util.Util;

public record SplitCluster() implements OnShootEndFeature, OnPullFeature {
    /** Fan angle per side in degrees; halved with Multishot → ±4.5° */
    private static final double SPREAD = 9.0;
    /**
     * Factor applied to SPREAD when the bow has Multishot.
     */
    private static final double MULTISHOT_SPREAD_FACTOR = 0.5;
    /**
     * Key for the capability flag set while split arrows are being released.
     */
    public static final String EXTRA = "Split";

    @Override
    public void onShootEnd(LivingEntity attacker, GenericArrowEntity arrow) {
        var capability = BowUseingCapability.HOLDER.get(attacker);
        // Split arrows end their own shots too, so this flag stops them from splitting in turn.
        if (capability.IsExtraShooting(EXTRA)) return;
        if (capability.IsExtraShooting(Multishot.EXTRA)) return; // 多重射击的额外弹不再分裂
        Level level = attacker.m_9236_();
        GenericBowItem bowItem = arrow.data.bow().getItem();
        double spread = SPREAD;
        // Any Multishot level above zero halves the fan angle from 9 to 4.5 degrees.
        if (arrow.data.bow().ench().getOrDefault(Enchantments.f_44959_, 0) > 0) {
            spread *= MULTISHOT_SPREAD_FACTOR;
        }
        ItemStack bowCopy = ShootUtil.bowStackOf(arrow);
        // RapidFire and SplitCluster are removed from the copy so its arrows neither schedule
        // delayed shots nor split. Windbreaker ends up on it exactly once.
        Util.removeUpgrade(bowCopy, ArcheryItems.RapidFire.get());
        Util.removeUpgrade(bowCopy, ArcheryItems.SplitCluster.get());
        Util.removeUpgrade(bowCopy, ArcheryItems.Windbreaker.get());
        GenericBowItem.addUpgrade(bowCopy, ArcheryItems.Windbreaker.get());
        // 额外弹沿用原箭的蓄力
        int pullTime = ShootUtil.pullTimeFor(bowItem, attacker, arrow.data.power());

        Vec3 v = ShootUtil.shotVelocity(arrow, attacker);
        double speed = v.m_82553_();
        // A velocity below 1.0e-8 cannot be normalized reliably, so the shooter's look vector is
        // used as the direction instead.
        Vec3 dir = speed < 1.0e-8 ? attacker.m_20154_() : v.m_82541_();
        // The original arrow is turned to face along its own velocity before the extra arrows are
        // released.
        ShootUtil.align(arrow, v);
        capability.setIsExtraShoot(EXTRA, true);
        ShootContext.pushFreeAmmo();
        try {
            // Two passes: j = 0 uses -spread and j = 1 uses +spread, so without Multishot the
            // arrows go at -9 and +9 degrees.
            for (int j = 0; j < 2; j++) {
                double deg = j == 0 ? -spread : spread;
                Vec3 vel = ShootUtil.spread(dir, speed, deg, attacker); // fan rays
                // The fan velocity is visible to the release only between this push and the pop in
                // finally, even if the release throws.
                ShootContext.pushFan(vel);
                Optional<AbstractArrow> shot;
                try {
                    shot = bowItem.releaseUsingAndShootArrow(bowCopy, level, attacker, pullTime);
                } finally {
                    ShootContext.popFan();
                }
                shot.ifPresent(proj -> {
                    // A projectile that is already removed is neither changed nor spawned.
                    if (proj.m_213877_()) return;
                    // The value read by m_36792_ on the original arrow is copied onto the split
                    // arrow.
                    proj.m_36762_(arrow.m_36792_());
                    // The split arrow is aligned to its fan velocity after release and before it
                    // is added to the level.
                    ShootUtil.align(proj, vel);
                    level.m_7967_(proj);
                });
            }
        } finally {
            // The free-ammo scope and the split flag are cleared even if a release fails, so later
            // shots can split again.
            ShootContext.popFreeAmmo();
            capability.setIsExtraShoot(EXTRA, false);
        }
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.SPLITCLUSTER.get());
    }
}
