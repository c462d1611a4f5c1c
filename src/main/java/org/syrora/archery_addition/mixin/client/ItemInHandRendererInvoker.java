package org.syrora.archery_addition.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Mixin accessor for the redirect in ItemInHandRendererMixin. Once that redirect replaces the
 * call inside renderHandsWithItems, this invoker is the only way to reach the original
 * renderArmWithItem.
 */
@Mixin(ItemInHandRenderer.class)
public interface ItemInHandRendererInvoker {

	/**
	 * 暴露原版的renderArmWithItem方法
	 * 方法重定向使用
	 */
	@Invoker(value = "renderArmWithItem")
	void archery_addition$renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equippedProgress, PoseStack pose, MultiBufferSource buffer, int blockLight);
}
