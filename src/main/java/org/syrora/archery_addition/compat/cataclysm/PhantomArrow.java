/*
 * Bow upgrade that swaps the fired arrow for a GreaterPhantomArrowEntity homing on the shooter's
 * target. While the bow is drawn, tickAim keeps RayTraceUtil's target updated within range, and
 * stopAim clears it. When the shot ends, onShootEnd reads the target, builds the homing arrow from
 * the original's damage, position and velocity, spawns it and discards the original.
 */
package org.syrora.archery_addition.compat.cataclysm;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.bow.IGlowFeature;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;
import dev.xkmc.l2library.util.raytrace.RayTraceUtil;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.ShootUtil;

public record PhantomArrow(int range) implements OnShootEndFeature, OnPullFeature, IGlowFeature {
    @Override
    public void onShootEnd(LivingEntity player, GenericArrowEntity entity) {
        if (entity.m_213877_())
            return;
        Level level = player.m_9236_();

        // Players get the target from RayTraceUtil.serverGetTarget and mobs use m_5448_(). Any
        // other shooter leaves the target null, so the arrow does not home.
        LivingEntity target = null;
        if (player instanceof Player player1)
            target = RayTraceUtil.serverGetTarget(player1);
        else if (player instanceof Mob mob)
            target = mob.m_5448_();

        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level));

        GreaterPhantomArrowEntity homingArrow;
        if (target == null) {
            homingArrow = new GreaterPhantomArrowEntity(level, player);
        } else {
            homingArrow = new GreaterPhantomArrowEntity(level, player, target);
        }
        // Doubles the original's m_36789_() times its speed. For example, 2.0 at speed 3.0 gives
        // 12.0.
        homingArrow.m_36781_((float) (entity.m_36789_() * entity.m_20184_().m_82553_()) * 2);
        homingArrow.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        homingArrow.m_36762_(entity.m_36792_());
        homingArrow.f_19797_ += 2;
        // Replaces the constructor's choice, which allows pickup for player owners, so the
        // replacement arrow can never be picked up.
        homingArrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

        homingArrow.m_20256_(ShootUtil.fanVelocity(entity));
        level.m_7967_(homingArrow);
        entity.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void tickAim(LivingEntity entity, GenericItemStack<GenericBowItem> bow) {
        if (entity instanceof Player player) RayTraceUtil.clientUpdateTarget(player, range);
    }

    @Override
    public void stopAim(LivingEntity entity, GenericItemStack<GenericBowItem> bow) {
        // Clearing applies only on a client-side LocalPlayer, the side whose target tickAim kept
        // updated.
        if (entity.m_9236_().m_5776_() && entity instanceof LocalPlayer)
            RayTraceUtil.TARGET.updateTarget(null);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.PHANTOMARROW.get());
    }
}
