/*
 * Wraps GenericBowItem.releaseUsingAndShootArrow in three ways. AimTargetGuard is pushed at its
 * start and popped at its return, which lets EntityTargetMixin keep the aimed target during the
 * shot. A returned arrow that is already removed becomes an empty Optional. Its ammo shrink is
 * skipped while ShootContext.freeAmmo() is true. The rarity method m_41460_ is also replaced by
 * one that clamps config.rank() to an index within Rarity.values().
 */
package org.syrora.archery_addition.mixin;

import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.archery_addition.util.AimTargetGuard;
import org.syrora.archery_addition.util.ShootContext;

@Mixin(GenericBowItem.class)
public class GenericBowItemMixin {

    @Inject(method = "releaseUsingAndShootArrow", at = @At("HEAD"), remap = false)
    private void archery_addition$beginShoot(ItemStack stack, Level level, LivingEntity user, int timeLeft,
                                             CallbackInfoReturnable<Optional<AbstractArrow>> cir) {
        // 进入发射期，保护瞄准目标不被清空
        AimTargetGuard.push();
    }

    @Inject(method = "releaseUsingAndShootArrow", at = @At("RETURN"), cancellable = true, remap = false)
    private void archery_addition$endShoot(ItemStack stack, Level level, LivingEntity user, int timeLeft,
                                            CallbackInfoReturnable<Optional<AbstractArrow>> cir) {
        AimTargetGuard.pop();
        Optional<AbstractArrow> opt = cir.getReturnValue();
        // A null or empty result is left as it is.
        if (opt == null || opt.isEmpty()) return;
        // 箭实体已被移除时返回空
        if (opt.get().m_213877_()) cir.setReturnValue(Optional.empty());
    }

    @Redirect(method = "releaseUsingAndShootArrow",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;shrink(I)V"))
    private void archery_addition$payAmmo(ItemStack arrow, int count) {
        // 免耗弹药时跳过扣除
        if (!ShootContext.freeAmmo()) arrow.m_41774_(count);
    }

    @Inject(method = "m_41460_", at = @At("HEAD"), cancellable = true, remap = false)
    private void archery_addition$clampRarity(ItemStack stack, CallbackInfoReturnable<Rarity> cir) {
        // 将 config.rank() 钳制到 Rarity 的合法下标范围内
        Rarity[] levels = Rarity.values();
        // Worked example: with four Rarity values, rank 7 gives index 3 and rank -2 gives index 0.
        int i = ((GenericBowItem) (Object) this).config.rank();
        if (i < 0) i = 0;
        else if (i >= levels.length) i = levels.length - 1;
        cir.setReturnValue(levels[i]);
    }

}
