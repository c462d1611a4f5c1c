/*
 * Upgrade feature that replaces the fired arrow with a circular danmaku bullet of the record's
 * colour once a bow shot finishes. onShootEnd copies the arrow's damage and fan-adjusted velocity
 * into the bullet, spawns it and discards the arrow. addTooltip supplies the upgrade's description
 * line.
 */
package org.syrora.archery_addition.compat.YoukaisHomecoming;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.youkaishomecoming.content.entity.danmaku.ItemDanmakuEntity;
import dev.xkmc.youkaishomecoming.init.registrate.YHDanmaku;
import dev.xkmc.youkaishomecoming.init.registrate.YHEntities;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.ShootUtil;

public record DamakuBattle(DyeColor color) implements OnShootEndFeature, OnPullFeature {
    @Override
    public void onShootEnd(LivingEntity player, GenericArrowEntity entity) {
        // An arrow whose m_213877_() is already true is left alone, so no bullet is made for it.
        if (entity.m_213877_())
            return;
        Level level = player.m_9236_();

        // The join event is posted for the arrow itself, even though the arrow is discarded at the
        // end of this method.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level));

        ItemDanmakuEntity bullet = new ItemDanmakuEntity(YHEntities.ITEM_DANMAKU.get(), player, level);
        bullet.setItem(new ItemStack(YHDanmaku.Bullet.CIRCLE.get(color)));
        // The first argument is the arrow's m_36789_() times the length of its velocity, divided
        // by 3. For example, 6.0 with a speed of 3.0 gives 6.0.
        bullet.setup((float) (entity.m_36789_() * entity.m_20184_().m_82553_() / 3), 40, true, true, entity.m_20184_());
        bullet.m_20256_(ShootUtil.fanVelocity(entity));
        level.m_7967_(bullet);
        // Discarding the arrow after the spawn leaves only the bullet in flight.
        entity.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.DANMAKUBATTLE.get());
    }
}
