/*
 * Fires one extra arrow a while after each normal shot. onShoot runs on the server, copies the
 * bow, and schedules a task through TickScheduler. The task releases the copy again with the same
 * pull time. During that release a capability flag and a ShootContext free-ammo scope are held,
 * and both are undone in finally.
 */
package org.syrora.archery_addition.feature.bow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.feature.types.OnShootFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.util.ShootContext;
import org.syrora.archery_addition.util.ShootUtil;
import org.syrora.archery_addition.util.TickScheduler;
import org.syrora.archery_addition.util.Util;

public record RapidFire(int rate) implements OnShootFeature, OnPullFeature {
    /**
     * Key for the capability flag that marks the delayed release as an extra shot.
     */
    public static final String EXTRA = "Rapid";

    @Override
    public boolean onShoot(LivingEntity livingEntity, @NotNull Consumer<Consumer<GenericArrowEntity>> arrow) {
        ItemStack bow = ShootContext.bowStack();
        if (!(bow.m_41720_() instanceof GenericBowItem bowItem)) return true;

        var cap = BowUseingCapability.HOLDER.get(livingEntity);
        // The delayed release passes through onShoot again, and this flag check stops it from
        // scheduling another shot.
        if (cap.IsExtraShooting()) return true; // 额外射击中不再触发

        Level level = livingEntity.m_9236_();
        MinecraftServer server = level.m_7654_();
        // There is no server on the client, so nothing is scheduled there.
        if (server == null) return true;

        // 副本去掉连射，防止额外弹再次触发连射
        ItemStack bowCopy = bow.m_41777_();
        Util.removeUpgrade(bowCopy, ArcheryItems.RapidFire.get());
        // Removing Windbreaker and then adding it once leaves exactly one copy on the duplicate
        // bow.
        Util.removeUpgrade(bowCopy, ArcheryItems.Windbreaker.get());
        GenericBowItem.addUpgrade(bowCopy, ArcheryItems.Windbreaker.get());
        // The pull time is rebuilt from the current shot's power, so the extra arrow is drawn as
        // far as the first one.
        int pullTime = ShootUtil.pullTimeFor(bowItem, livingEntity, ShootContext.power());

        // The task is handed to TickScheduler with rate as its timing argument; it runs after
        // onShoot has returned.
        TickScheduler.scheduleTask(server, () -> {
            // The level is looked up again by its dimension key when the task runs; if it is gone,
            // the shot is dropped.
            ServerLevel serverLevel = server.m_129880_(level.m_46472_());
            if (serverLevel == null) return;
            // A shooter who has died or been removed in the meantime fires nothing.
            if (!livingEntity.m_6084_() || livingEntity.m_213877_()) return;
            var c = BowUseingCapability.HOLDER.get(livingEntity);
            // This flag is what makes the nested onShoot call return early at the IsExtraShooting
            // check.
            c.setIsExtraShoot(EXTRA, true);
            ShootContext.pushFreeAmmo();
            try {
                // 用副本再走一遍射击流程发射额外弹
                bowItem.m_5551_(bowCopy, serverLevel, livingEntity, pullTime);
            } finally {
                // Both scopes are undone even if the release throws, so later shots do not inherit
                // free ammo or the extra-shot flag.
                ShootContext.popFreeAmmo();
                c.setIsExtraShoot(EXTRA, false);
            }
        }, rate);
        return true;
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.RAPID_FIRE.get());
    }
}
