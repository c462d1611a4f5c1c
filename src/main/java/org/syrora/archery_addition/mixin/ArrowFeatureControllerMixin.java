/*
 * Wraps ArrowFeatureController.createArrowEntity with a ShootContext frame. At the start, the
 * frame gets the bow stack, the shot power and whether that stack carries the SplitCluster
 * upgrade. At return, a GenericArrowEntity result first gets crossbow pierce through prepareBolt
 * when its bow item is a GenericCrossbowItem, then Multishot.fire, then the OnShootEndFeature
 * dispatch. The pop sits in finally so the frame is removed even if one of those steps throws.
 */
package org.syrora.archery_addition.mixin;

import dev.xkmc.l2archery.content.controller.ArrowFeatureController;
import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.ArrowData;
import dev.xkmc.l2archery.content.item.BowData;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;
import org.syrora.archery_addition.util.Multishot;
import org.syrora.archery_addition.util.ShootContext;
import org.syrora.archery_addition.util.ShootUtil;

@Mixin(ArrowFeatureController.class)
public class ArrowFeatureControllerMixin {
    // 在 ArrowFeatureController.createArrowEntity 的 HEAD/RETURN 压入/弹出发射上下文，并在射出后统一调度 Multishot。
    @Inject(method = "createArrowEntity", at = @At(value = "HEAD"), remap = false)
    private static void archery_addition$beginShoot(ArrowFeatureController.BowArrowUseContext context, BowData bow,
                                                    ArrowData arrow, CallbackInfoReturnable<AbstractArrow> cir) {
        // The same stack from ShootUtil.bowStackOf is both stored in the frame and checked for the
        // upgrade.
        ItemStack stack = ShootUtil.bowStackOf(bow);
        // 发射力度与 splitCluster 升级标志入帧
        ShootContext.push(stack, context.power(), ShootUtil.hasUpgrade(stack, ArcheryItems.SplitCluster.get()));
    }

    @Inject(method = "createArrowEntity", at = @At(value = "RETURN"), remap = false)
    private static void archery_addition$onShootEnd(ArrowFeatureController.BowArrowUseContext context,
                                                    BowData bow,
                                                    ArrowData arrow, CallbackInfoReturnable<AbstractArrow> cir) {
        try {
            AbstractArrow ret = cir.getReturnValue();
            // A null return or any other arrow type skips all three steps but still pops the
            // frame.
            if (ret instanceof GenericArrowEntity entity) {
                // 弩射出的箭按弓的穿透附魔设置贯穿
                if (entity.data.bow().getItem() instanceof GenericCrossbowItem crossbow) {
                    // Pierce is set before Multishot and the OnShootEnd listeners see the arrow.
                    crossbow.prepareBolt(entity);
                }

                // 多重：在箭实体构造后、OnShootEnd 前触发
                Multishot.fire(context.user(), entity);
                // OnShootEnd 广播
                OnShootEndFeature.dispatch(context.user(), entity);
            }
        } finally {
            ShootContext.pop();
        }
    }
}
