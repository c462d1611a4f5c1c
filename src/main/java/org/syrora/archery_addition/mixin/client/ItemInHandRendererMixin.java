/*
 * Replaces the call to the original renderArmWithItem inside renderHandsWithItems. Stacks holding
 * a GenericCrossbowItem go to renderCrossbow, and every other stack is sent on through
 * ItemInHandRendererInvoker. renderCrossbow builds the pose from arm, swing or draw transforms and
 * then passes the stack to the shadowed m_269530_. A second redirect changes the ItemStack.is
 * checks in three hand-selection methods, so these crossbows also match when they are compared
 * against Items.f_42717_.
 */
package org.syrora.archery_addition.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

	//转发为原版的方法使用
	@Shadow
	protected abstract void m_109382_(PoseStack pose, HumanoidArm arm, float equippedProgress);
	@Shadow
	protected abstract void m_109335_(PoseStack pose, HumanoidArm arm, float swingProgress);
	/**
	 * renderCrossbow calls this with a first-person display context and a left-hand flag, both
	 * taken from the arm.
	 */
	@Shadow
	public abstract void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer, int light);

	/**
	 * 对手持物品渲染代码注入(注入到renderHandsWithItems方法再次调用renderArmWithItem)重定向方法
	 * @param player 玩家
	 * @param partialTick partialTicks 部分tick
	 * @param pitch 视角俯仰入参
	 * @param hand 左右手
	 * @param swingProgress  swingProgress[0.0,1.0]挥动剩余进度
	 * @param stack 物品栈
	 * @param equippedProgress equippedProgress 玩家看箭和再次切回物品时的动画播放进度
	 * @param pose 物品矩阵类
	 * @param buffer 正在渲染的对象的缓冲区
	 * @param blockLight 光照
	 */
	@Redirect(method = "renderHandsWithItems", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderArmWithItem(Lnet/minecraft/client/player/AbstractClientPlayer;FFLnet/minecraft/world/InteractionHand;FLnet/minecraft/world/item/ItemStack;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"))
	private void  archery_addition$renderHandItem(ItemInHandRenderer instance,
												  AbstractClientPlayer player,
												  float partialTick,
												  float pitch,
												  InteractionHand hand,
												  float swingProgress,
												  ItemStack stack,
												  float equippedProgress,
												  PoseStack pose,
												  MultiBufferSource buffer,
												  int blockLight) {


		// A GenericCrossbowItem returns here, so the original renderArmWithItem is never reached
		// for it, and pitch is not passed to the crossbow path.
		if (stack.m_41720_() instanceof GenericCrossbowItem crossbow){
			archery_addition$renderCrossbow(player,partialTick,hand,swingProgress,stack,equippedProgress,pose,buffer,blockLight,crossbow);
			return;
		}

		//正常渲染
		((ItemInHandRendererInvoker)this).archery_addition$renderArmWithItem
						(player,
						partialTick,
						pitch,
						hand,
						swingProgress,
						stack,
						equippedProgress,
						pose,
						buffer,
						blockLight);
	}

	/**
	 * One redirect replaces every ItemStack.is call in all three methods, so all other stack and
	 * item pairs must fall back to the real check.
	 */
	@Redirect(
			method = {"evaluateWhichHandsToRender","selectionUsingItemWhileHoldingBowLike","isChargedCrossbow"},
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z")
	)
	private static boolean  archery_addition$isCrossbow(ItemStack instance,
														Item item) {
		//原版弩
		if (item == Items.f_42717_ && instance.m_41720_() instanceof GenericCrossbowItem){
			// Only a comparison against Items.f_42717_ is widened; checking a GenericCrossbowItem
			// against any other item still goes to m_150930_.
			return true;
		}
		return instance.m_150930_(item);
	}


	/**
	 * 其他方法使用:原版渲染手持弩架帧动画代码
	 * 我们将其修到可以渲染GenericCrossbowItem
	 */
	private void archery_addition$renderCrossbow
			(AbstractClientPlayer player,
			 float partialTick,
			 InteractionHand hand,
			 float swingProgress,
			 ItemStack stack,
			 float equippedProgress,
			 PoseStack pose,
			 MultiBufferSource buffer,
			 int blockLight,
			 GenericCrossbowItem crossbow){

		// This return comes before m_85836_, so no unmatched m_85849_ runs.
		if(player.m_150108_()) return;

		//左右手
		boolean mainHand = hand == InteractionHand.MAIN_HAND;
		HumanoidArm humanoidarm = mainHand ? player.m_5737_() : player.m_5737_().m_20828_();

		//右手为1 左手为-1
		int side = humanoidarm == HumanoidArm.RIGHT ? 1 : -1;

		pose.m_85836_();

		// The draw path runs only while m_6117_ holds, m_21212_ is above zero and m_7655_ is this
		// same hand; otherwise the swing path below runs.
		if (player.m_6117_() && player.m_21212_() > 0 && player.m_7655_() == hand) {
			//原版渲染原版弩
			this.m_109382_(pose, humanoidarm, equippedProgress);
			//左右手都是平移动画
			pose.m_252880_(side * -0.4785682F, -0.094387F, 0.05731531F);
			pose.m_252781_(Axis.f_252529_.m_252977_(-11.935F));
			pose.m_252781_(Axis.f_252436_.m_252977_(side * 65.3F));
			pose.m_252781_(Axis.f_252403_.m_252977_(side * -9.785F));
			// With m_41779_ at 100, m_21212_ at 80 and partialTick at 0.5: used = 100 - (80 - 0.5
			// + 1) = 19.5. A charge time of 25 then gives progress 0.78.
			float used = stack.m_41779_() - (player.m_21212_() - partialTick + 1.0F);
			float progress = used / crossbow.getChargeTime(stack);
			// The clamp keeps an over-held draw at the fully drawn pose.
			if (progress > 1.0F) {
				progress = 1.0F;
			}
			if (progress > 0.1F) {
				float jiggle = Mth.m_14031_((used - 0.1F) * 1.3F);
				float pulled = progress - 0.1F;
				float offset = jiggle * pulled;
				// Only y moves, because the x and z factors are 0.
				pose.m_252880_(offset * 0.0F, offset * 0.004F, offset * 0.0F);
			}
			//中心往前
			pose.m_252880_(progress * 0.0F, progress * 0.0F, progress * 0.04F);
			// At full progress the item moves 0.04 along z and is scaled to 1.2 on z.
			pose.m_85841_(1.0F, 1.0F, 1.0F + progress * 0.2F);
			pose.m_252781_(Axis.f_252392_.m_252977_(side * 45.0F));
		} else {
			float swingX = -0.4F * Mth.m_14031_(Mth.m_14116_(swingProgress) * (float) Math.PI);
			float swingY = 0.2F * Mth.m_14031_(Mth.m_14116_(swingProgress) * ((float) Math.PI * 2F));
			float swingZ = -0.2F * Mth.m_14031_(swingProgress * (float) Math.PI);
			pose.m_252880_(side * swingX, swingY, swingZ);
			//原版渲染原版弩
			this.m_109382_(pose, humanoidarm, equippedProgress);
			this.m_109335_(pose, humanoidarm, swingProgress);
			if (CrossbowItem.m_40932_(stack) && swingProgress < 0.001F && mainHand) {
				pose.m_252880_(side * -0.641864F, 0.0F, 0.0F);
				pose.m_252781_(Axis.f_252436_.m_252977_(side * 10.0F));
			}
		}

		// A right arm uses FIRST_PERSON_RIGHT_HAND with the left flag false; a left arm uses
		// FIRST_PERSON_LEFT_HAND with the flag true.
		m_269530_(
				player,
				stack,
				(humanoidarm == HumanoidArm.RIGHT) ?
						ItemDisplayContext.FIRST_PERSON_RIGHT_HAND :
						ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
				!(humanoidarm ==
						HumanoidArm.RIGHT),
				pose,
				buffer,
				blockLight);

		// This pairs with the m_85836_ call near the start, and both branches reach it.
		pose.m_85849_();
	}
}
