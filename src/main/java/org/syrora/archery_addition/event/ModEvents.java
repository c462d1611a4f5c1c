/*
 * Forge-bus handlers for three bow and arrow behaviours. Bows whose features include
 * ShulkerateFlight add a fixed +1 modifier to block and entity reach while in either hand. Arrows
 * carrying Windbreaker zero the victim's f_19802_ when damage lands. Each player's
 * BowUseingCapability extra-shot count is cleared on login.
 */
package org.syrora.archery_addition.event;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.syrora.archery_addition.Archery_addition;
import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.feature.arrow.Windbreaker;
import org.syrora.archery_addition.feature.material.ShulkerateFlight;

@Mod.EventBusSubscriber(modid = Archery_addition.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * The UUID is derived from a fixed name, so every run and every event produce the same id; one
     * instance serves both reach attributes.
     */
    private static final AttributeModifier SHULKERATE_REACH = new AttributeModifier(UUID.nameUUIDFromBytes("archery_addition.shulkerate_reach".getBytes(StandardCharsets.UTF_8)),
            "shulkerate_reach", 1.0, AttributeModifier.Operation.ADDITION);

    //给带有ShulkerateFlight特性的弓提供额外的实体触及距离和方块触及距离
    @SubscribeEvent
    public static void ShulkerateReach(ItemAttributeModifierEvent event) {
        var slot = event.getSlotType();
        // 确定不是主手或副手装备直接结束
        if (slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND) return;
        var stack = event.getItemStack();
        if (stack.m_41720_() instanceof GenericBowItem bow) {
            var hasShulkerateFlight = false;
            // Scans the stack's features and stops at the first ShulkerateFlight; with none found,
            // no modifier is added.
            for (var feature : bow.getFeatures(stack).all()) {
                if (feature instanceof ShulkerateFlight) {
                    hasShulkerateFlight = true;
                    break;
                }
            }
            if (!hasShulkerateFlight) {
                return;
            }
            // ADDITION adds a flat 1.0 to each attribute, on top of whatever other modifiers
            // apply.
            event.addModifier(ForgeMod.BLOCK_REACH.get(), SHULKERATE_REACH);
            event.addModifier(ForgeMod.ENTITY_REACH.get(), SHULKERATE_REACH);
        }
    }

    // 检测箭矢是否带有风破特性，如果有则直接将受击者的受击无敌时间归零
    @SubscribeEvent
    public static void NoHurtTime(LivingDamageEvent event) {
        // Only damage whose m_7640_ is a GenericArrowEntity is inspected; duplicate Windbreaker
        // entries simply set zero again.
        if (event.getSource().m_7640_() instanceof GenericArrowEntity arrow) {
            arrow.features.hit().forEach(feature->{
                if (feature instanceof Windbreaker) {
                    event.getEntity().f_19802_ = 0;
                }
            });
        }
    }

    // 玩家登录时将其extraShoot值归零
    @SubscribeEvent
    public static void ClearCap(PlayerEvent.PlayerLoggedInEvent event) {
        // Runs on each login, so an extra-shot value left from earlier play is cleared before the
        // player acts.
        LivingEntity player = event.getEntity();
        var cap = BowUseingCapability.HOLDER.get(player);
        cap.clearExtraShoot();
    }
}
