// Stand-in for Minecraft's Item: what an item does when used, and its name, rarity and tooltip.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final Rarity rarity;
    private final int maxDamage;

    public Item(Properties properties) {
        rarity = properties.rarity;
        maxDamage = properties.durability;
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private int durability;

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** stacksTo */
        public Properties m_41487_(int size) {
            // The size is ignored in this stub, unlike Minecraft, which keeps it as the most items
            // one stack of this item can hold.
            return this;
        }

        /** durability */
        public Properties m_41503_(int durability) {
            this.durability = durability;
            return this;
        }
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }

    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
    }

    /** onUseTick */
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) {
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** getUseDuration */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** useOnRelease */
    public boolean m_41463_(ItemStack stack) {
        return false;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /** getRarity */
    public Rarity m_41460_(ItemStack stack) {
        return rarity;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_.canEnchant(this);
    }

    public boolean isDamageable(ItemStack stack) {
        return maxDamage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Component getName(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return Component.m_237115_("item." + id.namespace() + "." + id.path());
    }

    public void appendHoverText(ItemStack stack, List<MutableComponent> tooltip) {
    }
}
