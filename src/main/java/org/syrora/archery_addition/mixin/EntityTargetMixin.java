/*
 * Cancels a call that would reset the shared RayTraceUtil.TARGET to null while AimTargetGuard is
 * active, so the entity aimed at before a shot stays cached during it. Non-null updates and other
 * EntityTarget instances run as usual.
 */
package org.syrora.archery_addition.mixin;

import dev.xkmc.l2library.util.raytrace.EntityTarget;
import dev.xkmc.l2library.util.raytrace.RayTraceUtil;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.archery_addition.util.AimTargetGuard;

@Mixin(EntityTarget.class)
public class EntityTargetMixin {

    @Inject(method = "updateTarget", at = @At("HEAD"), cancellable = true, remap = false)
    private void archery_addition$keepTargetOnShoot(Entity entity, CallbackInfo ci) {
        // 发射期间取消对 RayTraceUtil.TARGET 的清空调用，保留已缓存的瞄准实体
        if (entity == null && AimTargetGuard.active() && (Object) this == RayTraceUtil.TARGET) {
            ci.cancel();
        }
    }

}
