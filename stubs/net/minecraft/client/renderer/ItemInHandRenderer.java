// Stand-in for Minecraft's ItemInHandRenderer: picks the hands to draw and transforms each; "drawing" records what would be drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ItemInHandRenderer {
    /** One line per item drawn: the display context, the left-hand flag and the final matrix. */
    public final List<String> drawn = new ArrayList<>();

    enum HandRenderSelection {
        RENDER_BOTH_HANDS, RENDER_MAIN_HAND_ONLY, RENDER_OFF_HAND_ONLY
    }

    public void renderHandsWithItems(float partialTick, PoseStack pose, MultiBufferSource buffer, LocalPlayer player, int light) {
        HandRenderSelection selection = evaluateWhichHandsToRender(player);
        for (InteractionHand hand : InteractionHand.values()) {
            boolean main = hand == InteractionHand.MAIN_HAND;
            if (selection == (main ? HandRenderSelection.RENDER_OFF_HAND_ONLY : HandRenderSelection.RENDER_MAIN_HAND_ONLY)) continue;
            // Equip progress is fixed at 0 and the swing is read raw, where Minecraft interpolates
            // both with partialTick; no bobbing or view sway is applied.
            renderArmWithItem(player, partialTick, player.getXRot(), hand, main ? player.attackAnim : 0, player.m_21120_(hand), 0, pose, buffer, light);
        }
    }

    private static HandRenderSelection evaluateWhichHandsToRender(LocalPlayer player) {
        ItemStack main = player.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack off = player.m_21120_(InteractionHand.OFF_HAND);
        if (!main.m_150930_(Items.f_42717_) && !off.m_150930_(Items.f_42717_)) return HandRenderSelection.RENDER_BOTH_HANDS;
        if (player.m_6117_()) return selectionUsingItemWhileHoldingBowLike(player);
        return isChargedCrossbow(main) ? HandRenderSelection.RENDER_MAIN_HAND_ONLY : HandRenderSelection.RENDER_BOTH_HANDS;
    }

    private static HandRenderSelection selectionUsingItemWhileHoldingBowLike(LocalPlayer player) {
        if (player.m_21211_().m_150930_(Items.f_42717_)) {
            return player.m_7655_() == InteractionHand.MAIN_HAND ? HandRenderSelection.RENDER_MAIN_HAND_ONLY : HandRenderSelection.RENDER_OFF_HAND_ONLY;
        }
        return HandRenderSelection.RENDER_BOTH_HANDS;
    }

    private static boolean isChargedCrossbow(ItemStack stack) {
        return stack.m_150930_(Items.f_42717_) && CrossbowItem.m_40932_(stack);
    }

    /** The plain path: arm transform, swing, then the item. */
    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress,
                                   ItemStack stack, float equippedProgress, PoseStack pose, MultiBufferSource buffer, int light) {
        // An empty stack draws nothing here, where Minecraft draws the bare main-hand arm.
        if (stack.m_41619_()) return;
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
        pose.m_85836_();
        m_109382_(pose, arm, equippedProgress);
        m_109335_(pose, arm, swingProgress);
        boolean right = arm == HumanoidArm.RIGHT;
        m_269530_(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, pose, buffer, light);
        pose.m_85849_();
    }

    /** applyItemArmTransform */
    protected void m_109382_(PoseStack pose, HumanoidArm arm, float equippedProgress) {
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        pose.m_252880_(side * 0.56f, -0.52f + equippedProgress * -0.6f, -0.72f);
    }

    /** applyItemArmAttackTransform */
    protected void m_109335_(PoseStack pose, HumanoidArm arm, float swingProgress) {
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        float f = Mth.m_14031_(swingProgress * swingProgress * (float) Math.PI);
        pose.m_252781_(Axis.f_252436_.m_252977_(side * (45 + f * -20)));
        float f1 = Mth.m_14031_(Mth.m_14116_(swingProgress) * (float) Math.PI);
        pose.m_252781_(Axis.f_252403_.m_252977_(side * f1 * -20));
        pose.m_252781_(Axis.f_252529_.m_252977_(f1 * -80));
        pose.m_252781_(Axis.f_252436_.m_252977_(side * -45));
    }

    /** renderItem */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer, int light) {
        // Records a line instead of drawing; the entity, buffer and light reach no renderer.
        drawn.add(context + " leftHand=" + leftHand + " matrix=" + pose.last().toString(new java.text.DecimalFormat("0.###")).replace('\n', ' '));
    }
}
