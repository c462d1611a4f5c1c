// Replacement for L2Archery's GenericBowItem: a bow whose draw, shot and arrows its config and upgrades decide.
package dev.xkmc.l2archery.content.item;

import dev.xkmc.l2archery.content.controller.ArrowFeatureController;
import dev.xkmc.l2archery.content.controller.BowFeatureController;
import dev.xkmc.l2archery.content.feature.FeatureList;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2archery.init.registrate.ArcheryRegister;
import dev.xkmc.l2library.util.code.GenericItemStack;
import dev.xkmc.l2library.util.nbt.ItemCompoundTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GenericBowItem extends BowItem {
    public final BowConfig config;

    public GenericBowItem(Properties properties, Function<GenericBowItem, BowConfig> config) {
        super(properties);
        this.config = config.apply(this);
    }

    /** The upgrades named in the stack's tag list "upgrades", as a new list. */
    public static List<Upgrade> getUpgrades(ItemStack stack) {
        List<Upgrade> list = new ArrayList<>();
        if (stack.getTag() == null) return list;
        ListTag tag = stack.getTag().getList("upgrades", 8);
        for (int i = 0; i < tag.size(); i++) {
            Upgrade upgrade = ArcheryRegister.UPGRADE.get(ResourceLocation.parse(tag.getString(i)));
            if (upgrade != null) list.add(upgrade);
        }
        return list;
    }

    public static void addUpgrade(ItemStack stack, Upgrade upgrade) {
        ListTag list = stack.getTag() == null ? new ListTag() : stack.getTag().getList("upgrades", 8).copy();
        list.add(StringTag.m_129297_(upgrade.getID()));
        ItemCompoundTag.of(stack).getSubList("upgrades", 8).setTag(list);
    }

    public FeatureList getFeatures(ItemStack stack) {
        return BowData.of(stack).getFeatures();
    }

    /** (f² + 2f) / 3 for f = ticks / pull time: 1 at a full draw, 2 at 1.65 draws, and rising. */
    public float getRawPowerForTime(LivingEntity user, int ticks) {
        float f = (float) ticks / config.pull_time();
        return (f * f + f * 2) / 3;
    }

    public float getPowerForTime(LivingEntity user, int ticks) {
        return Math.min(1, getRawPowerForTime(user, ticks));
    }

    public float getPullForTime(LivingEntity user, int ticks) {
        return Math.min(1, (float) ticks / config.pull_time());
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.values()[config.rank()];
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        BowFeatureController.startUsing(player, new GenericItemStack<>(this, stack));
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) {
        BowFeatureController.usingTick(user, new GenericItemStack<>(this, stack));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        // The arrow is only added to the level here; this stub plays no sound and awards no stat,
        // unlike Minecraft's bow release.
        releaseUsingAndShootArrow(stack, level, user, timeLeft).ifPresent(level::m_7967_);
    }

    /** timeLeft is the remaining use time; the drawn ticks are the use duration less it. */
    public Optional<AbstractArrow> releaseUsingAndShootArrow(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        float power = getPowerForTime(user, m_8105_(stack) - timeLeft);
        if (power < 0.1f) return Optional.empty();
        BowFeatureController.stopAim(user, new GenericItemStack<>(this, stack));
        if (level.m_5776_()) return Optional.empty();
        boolean creative = user instanceof Player player && player.m_150110_().f_35937_;
        ItemStack ammo = user.m_6298_(stack);
        if (ammo.m_41619_()) return Optional.empty();
        AbstractArrow arrow = ArrowFeatureController.createArrowEntity(new ArrowFeatureController.BowArrowUseContext(level, user, creative, power),
                BowData.of(stack), new ArrowData(ammo.m_41720_()));
        if (arrow == null) return Optional.empty();
        if (!creative) ammo.m_41774_(1);
        // Wear is one point added directly in this stub, with no Unbreaking roll and no breaking
        // at full damage, unlike the item-damage call Minecraft's bows use.
        if (isDamageable(stack)) stack.setDamageValue(stack.getDamageValue() + 1);
        return Optional.of(arrow);
    }

    @Override
    public void appendHoverText(ItemStack stack, List<MutableComponent> tooltip) {
        getFeatures(stack).all().forEach(f -> f.addTooltip(tooltip));
    }
}
