/*
 * Runs OnShootEndFeature.dispatchClient for a GenericArrowEntity after its readSpawnData has
 * finished, so client-side listeners see the arrow with its spawn data fully read.
 */
package org.syrora.archery_addition.mixin;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;

import net.minecraft.network.FriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;

@Mixin(GenericArrowEntity.class)
public class GenericArrowEntityMixin {

    @Inject(method = "readSpawnData", at = @At("TAIL"), remap = false)
    private void archery_addition$onClientShootEnd(FriendlyByteBuf buf, CallbackInfo ci) {
        // 客户端读取 spawn 数据后触发 onShootEnd
        OnShootEndFeature.dispatchClient((GenericArrowEntity) (Object) this);
    }

}
