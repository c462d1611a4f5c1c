/*
 * Implements a crossbow on top of the library bow, with its loaded state held in the stack through
 * CrossbowItem.m_40884_ and read back by m_40932_. Using an unloaded stack starts a draw.
 * Releasing after at least the charge time loads it. Using a loaded stack fires it. Firing clears
 * the flag, shoots through the inherited releaseUsingAndShootArrow, and then handles pierce and
 * side bolts itself for arrows that are not GenericArrowEntity. GenericArrowEntity arrows get
 * pierce later, when ArrowFeatureControllerMixin calls prepareBolt. Per-user sound flags live in
 * weak-keyed sets, because one item instance serves every user.
 */
package org.syrora.archery_addition.item.bow;

import dev.xkmc.l2archery.content.controller.BowFeatureController;
import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.item.BowConfig;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.syrora.archery_addition.feature.bow.Perpetuum;
import org.syrora.archery_addition.util.ArrowAmmo;
import org.syrora.archery_addition.util.Multishot;
import org.syrora.archery_addition.util.ShootUtil;

public class GenericCrossbowItem extends GenericBowItem {

    /**
     * Progress-sound flags for m_5929_, one per user, since every user shares this item. They are
     * cleared whenever progress falls below 0.2, so each new draw plays both cues again.
     */
    private final Set<LivingEntity> loadingStartPlayed = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<LivingEntity> loadingMiddlePlayed = Collections.newSetFromMap(new WeakHashMap<>());

    public GenericCrossbowItem(Item.Properties properties, Function<GenericBowItem, BowConfig> config) {
        super(properties, config);
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        // Which stacks count as ammo is decided by ArrowAmmo.of, given the parent's predicate to
        // build on.
        return ArrowAmmo.of(super.m_6437_());
    }

    @NotNull
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    /**
     * Worked example: with pull_time 25 and level 3, the result is 25 - 15 = 10 ticks; at level 5
     * it would be 0, so the floor of 3 applies.
     */
    public int getChargeTime(ItemStack stack) {
        // 获取快速装填附魔等级
        int quickChargeLevel = stack.getEnchantmentLevel(Enchantments.f_44960_);

        // 减少充能时间（每个快速装填等级减少5 tick）
        // 但保持最低3 tick的充能时间
        return Math.max(3, config.pull_time() - quickChargeLevel * 5);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Enchantments of category CROSSBOW are always accepted and those of category BOW always
        // refused; any other category is left to the parent.
        if (enchantment.f_44672_ == EnchantmentCategory.CROSSBOW) {
            return true;
        }
        if (enchantment.f_44672_ == EnchantmentCategory.BOW) {
            return false;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Use duration is the charge time plus three ticks, and elapsed ticks are computed against
        // it elsewhere: with charge 10 the duration is 13, so a release at timeLeft 2 means 11
        // ticks drawn, enough to load.
        return getChargeTime(stack) + 3;
    }

    public boolean m_41463_(ItemStack stack) {
        return stack.m_150930_(this);
    }

    /**
     * A stack already loaded fires at once without starting use. Otherwise the Forge nock event
     * may take over, a use with no ammo fails unless the player's m_150110_().f_35937_ flag is
     * set, and any other case starts use and notifies BowFeatureController.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack usingStack = player.m_21120_(hand);
        if (CrossbowItem.m_40932_(usingStack)) {
            fire(usingStack, level, player);
            return InteractionResultHolder.m_19096_(usingStack);
        }
        boolean hasAmmo = !player.m_6298_(usingStack).m_41619_();
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(usingStack, level, player, hand, hasAmmo);
        // A non-null result means an event handler decided the outcome, so it is returned
        // unchanged.
        if (ret != null) return ret;
        else if (!player.m_150110_().f_35937_ && !hasAmmo) {
            return InteractionResultHolder.m_19100_(usingStack);
        } else {
            player.m_6672_(hand);
            BowFeatureController.startUsing(player, new GenericItemStack<>(this, usingStack));
            return InteractionResultHolder.m_19096_(usingStack);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        // Only a release of this exact stack instance by a player still using it leads to loading;
        // any other release, including one by a non-player user, fires instead.
        if (user instanceof Player player && player.m_6117_() && player.m_21211_() == stack) {
            // Elapsed draw ticks: with duration 13 and timeLeft 3, pullingTime is 10.
            int pullingTime = this.m_8105_(stack) - timeLeft;
            // 冲锋（perpetuum）：仅在装填窗口内松手才装填
            if (!hasPerpetuum(stack) || Perpetuum.insideLoadWindow(pullingTime, getChargeTime(stack))) {
                this.load(stack, level, player, pullingTime);
            }
        } else {
            fire(stack, level, user);
        }
    }

    /**
     * Scans every feature returned by getFeatures for a Perpetuum instance and returns false when
     * there is none.
     */
    private boolean hasPerpetuum(ItemStack stack) {
        for (BowArrowFeature feat : getFeatures(stack).all()) {
            if (feat instanceof Perpetuum) return true;
        }
        return false;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) { // count: down from time to 0
        super.m_5929_(level, user, stack, count);
        // Everything below runs only when level.m_5776_() is false, so the sound flags and cues
        // are handled on that side alone.
        if (level.m_5776_()) return;

        // Progress is elapsed ticks over charge time: with charge 10 and duration 13, count 11
        // gives 2 / 10 = 0.2 for the first cue, and count 8 gives 0.5 for the second.
        float progress = (float) (this.m_8105_(stack) - count) / getChargeTime(stack);
        if (progress < 0.2F) {
            loadingStartPlayed.remove(user);
            loadingMiddlePlayed.remove(user);
        }

        // Set.add returns false when the user is already present, so each cue plays once per draw
        // until progress drops below 0.2 again.
        if (progress >= 0.2F && loadingStartPlayed.add(user)) {
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11843_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }

        if (progress >= 0.5F && loadingMiddlePlayed.add(user)) {
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11842_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Acts only when this stack is the exact instance returned by player.m_21205_(). While
        // this stack is in use with m_21212_() above zero nothing happens. Otherwise a stack in
        // use, or a loaded one, ticks the feature controller.
        if (entity instanceof Player player && player.m_21205_() == stack) {
            boolean isUsingThis = player.m_6117_() && player.m_21211_() == stack;
            if (isUsingThis && player.m_21212_() > 0) return;
            if (isUsingThis || CrossbowItem.m_40932_(stack)) {
                BowFeatureController.usingTick(player, new GenericItemStack<>(this, stack));
            }
        }
    }

    /**
     * Load arrow into crossbow
     *
     * @param stack Crossbow to be reloaded
     * @param level level
     * @param user player
     */
    public void load(ItemStack stack, Level level, LivingEntity user, int elapsed) {
        // Loading is skipped if the stack is already loaded, the draw is shorter than the charge
        // time, or m_6298_ finds no ammo; no ammo is taken here.
        if (CrossbowItem.m_40932_(stack)) return;
        if (elapsed < getChargeTime(stack)) return;
        if (user.m_6298_(stack).m_41619_()) return;

        CrossbowItem.m_40884_(stack, true);
        // Pitch is 1 / (r * 0.5 + 1) + 0.2 for a value r from the level's random source: r = 0
        // gives 1.2, r = 1 gives about 0.87.
        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.5F + 1.0F) + 0.2F);
    }

    public void fire(ItemStack stack, Level level, LivingEntity user) {
        // The flag is cleared before shooting, so the crossbow ends up unloaded even when no arrow
        // is returned.
        CrossbowItem.m_40884_(stack, false);
        // With pull_time 25 and charge 10, the duration is 13 and timeLeft is 13 - 25 = -12, so
        // duration minus timeLeft equals the full pull_time of 25 whatever the charge time.
        int timeLeft = m_8105_(stack) - config.pull_time();
        int multishot = stack.getEnchantmentLevel(Enchantments.f_44959_);

        Optional<AbstractArrow> opt = this.releaseUsingAndShootArrow(stack, level, user, timeLeft);
        opt.ifPresent(entity -> {
            // GenericArrowEntity 的贯穿已由 prepareBolt 处理，直接生成
            if (entity instanceof GenericArrowEntity) {
                level.m_7967_(entity);
                return;
            }
            // Other arrow types take pierce from the crossbow stack's own f_44961_ level, stored
            // as a byte, and get the hit sound here.
            int lv = stack.getEnchantmentLevel(Enchantments.f_44961_);
            if (lv > 0) {
                entity.m_36767_((byte) lv);
                entity.m_36740_(SoundEvents.f_11840_);
            }

            level.m_7967_(entity);
            // Side bolts are added only for these arrows, and any level above zero adds the same
            // two.
            if (multishot > 0) {
                addMultishotBolts(entity, level, user);
            }
        });
        // The shot sound plays even when no arrow was produced.
        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Reads the level from the enchantment map of the bow data stored on the arrow, defaulting to
     * 0, so an unenchanted crossbow leaves the arrow untouched.
     */
    public void prepareBolt(GenericArrowEntity bolt) {
        // 按弓的穿透附魔给箭实体设置贯穿等级与命中音效
        int lv = bolt.data.bow().ench().getOrDefault(Enchantments.f_44961_, 0);
        if (lv > 0) {
            bolt.m_36767_((byte) lv);
            bolt.m_36740_(SoundEvents.f_11840_);
        }
    }

    private void addMultishotBolts(AbstractArrow bolt, Level level, LivingEntity user) {
        // 10° to fire an additional bolt to the left and right.
        Vec3 v = bolt.m_20184_();
        double speed = v.m_82553_();
        // A near-zero velocity gives no direction to turn, so no side bolts are made.
        if (speed < 0.0001) return;
        // One copy at -Multishot.SPREAD and one at +Multishot.SPREAD, each aimed by
        // ShootUtil.spread from the original velocity, its length and the user.
        for (double angle : new double[]{-Multishot.SPREAD, Multishot.SPREAD}) {
            AbstractArrow extra = copyBolt(bolt, level);
            // A failed copy only drops that one side.
            if (extra == null) continue;
            // The copies cost no ammo, so they cannot be picked up as arrows.
            extra.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            ShootUtil.align(extra, ShootUtil.spread(v, speed, angle, user));
            level.m_7967_(extra);
        }
    }


    @Nullable
    private AbstractArrow copyBolt(AbstractArrow original, Level level) {
        // Makes a fresh entity of the same type, loads the original's saved data into it, and then
        // gives it a random UUID after the load, so any id carried over by that data is replaced.
        // Returns null when creation fails or the result is not an AbstractArrow.
        Entity copy = original.m_6095_().m_20615_(level);
        if (copy == null) return null;
        copy.m_20258_(original.m_20240_(new CompoundTag()));
        copy.m_20084_(UUID.randomUUID());
        return copy instanceof AbstractArrow abstractArrow ? abstractArrow : null;
    }
}
