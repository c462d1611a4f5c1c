/*
 * Runs after getArmPose returns. It replaces an ITEM pose with CROSSBOW_HOLD when the hand's stack
 * is a GenericCrossbowItem and CrossbowItem.m_40932_ holds for it; every other result is left
 * unchanged.
 */
package org.syrora.archery_addition.mixin.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;

@Mixin(PlayerRenderer.class)
public class PlayerRendererMixin {

	@Inject(method = "getArmPose", at = @At(value = "RETURN"), cancellable = true)
	private static void archery_addition$crossbowHold(AbstractClientPlayer player,
													  InteractionHand hand,
													  CallbackInfoReturnable<HumanoidModel.ArmPose> cir) {
		//特殊状态不处理:非空闲状态,参考原版
		if (cir.getReturnValue() != HumanoidModel.ArmPose.ITEM || player.f_20911_) {
			return;
		}

        // The stack is read from the same hand that getArmPose was asked about.
        ItemStack itemstack = player.m_21120_(hand);
		//是我们的弩且已上弦:使用持弩姿势
		if (itemstack.m_41720_() instanceof GenericCrossbowItem && CrossbowItem.m_40932_(itemstack)) {
			cir.setReturnValue(HumanoidModel.ArmPose.CROSSBOW_HOLD);
		}
	}
}
