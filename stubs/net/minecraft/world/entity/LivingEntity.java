// Stand-in for Minecraft's LivingEntity: health, hurt (cooldown, armour, resistance), effects, hands and item use.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = new EntityDataAccessor<>(9);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    /** swinging */
    public boolean f_20911_;
    public int armor;
    public boolean undead;
    /** The damage type that killed this entity, null while it lives. */
    public ResourceLocation killedBy;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        m_20088_().m_135381_(DATA_HEALTH_ID, 20f);
    }

    /** getHealth */
    public float m_21223_() {
        return m_20088_().m_135370_(DATA_HEALTH_ID);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (m_21223_() <= 0) return;
        // Health is capped at a fixed 20; Minecraft caps it at the max health attribute.
        float health = Math.min(20, m_21223_() + amount);
        m_20088_().m_135381_(DATA_HEALTH_ID, health);
        m_9236_().report("heal " + label() + " +" + amount + " -> " + health);
    }

    /** hurt: refused during the hurt cooldown, else armour and resistance lower it and health drops */
    public boolean m_6469_(DamageSource source, float amount) {
        // Any hit in the first half of the cooldown is refused; Minecraft instead lets a stronger
        // hit through for the difference.
        if (m_21224_() || f_19802_ > 10) return false;
        f_19802_ = 20;
        // Posted before armour and resistance with the raw amount, and its result is ignored;
        // Forge posts this event after those cuts and lets it change or cancel the damage.
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, amount));
        if (!source.bypassArmor && armor > 0) {
            float f = Math.max(armor * 0.2f, Math.min(20, armor - amount / 2f));
            amount *= 1 - f / 25;
        }
        MobEffectInstance resistance = effects.get(MobEffects.DAMAGE_RESISTANCE);
        if (!source.bypassMagic && resistance != null) {
            amount *= Math.max(0, 25 - (resistance.m_19564_() + 1) * 5) / 25f;
        }
        float health = m_21223_() - amount;
        m_20088_().m_135381_(DATA_HEALTH_ID, health);
        m_9236_().report(String.format("hurt %s by %.2f (%s) -> health %.2f", label(), amount, source.typeId(), health));
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** die */
    public void m_6667_(DamageSource source) {
        if (killedBy != null) return;
        killedBy = source.typeId();
        m_9236_().report("death " + label() + " of " + killedBy);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return hands[0];
    }

    /** getMainArm */
    public HumanoidArm m_5737_() {
        // Always right; Minecraft uses the entity's own handedness.
        return HumanoidArm.RIGHT;
    }

    /** getProjectile: none unless a player's inventory holds it */
    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public void releaseUsingItem() {
        if (!m_6117_()) return;
        useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        // Reaching zero only stops use; Minecraft also calls the item's finishUsingItem, on the
        // server only.
        if (m_6117_() && --useItemRemaining == 0 && !useItem.m_41720_().m_41463_(useItem)) m_5810_();
    }

    @Override
    public String describe() {
        return label() + String.format(" health %.2f", m_21223_()) + (killedBy == null ? "" : " dead of " + killedBy)
                + " effects " + effects.values().stream().map(e -> e.effect().name() + " " + e.amplifier()).toList()
                + " invulnerable " + f_19802_ + " at " + m_20182_();
    }
}
