// Stand-in for Minecraft's Player: abilities, an inventory for ammo, held items ticked, reach.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public final List<ItemStack> inventory = new ArrayList<>();
    public boolean scoping;

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isScoping */
    public boolean m_150108_() {
        return scoping;
    }

    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem item)) return ItemStack.f_41583_;
        Predicate<ItemStack> ammo = item.m_6437_();
        // Only the inventory list is searched; Minecraft first looks for ammo held in either hand.
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_() && ammo.test(stack)) return stack;
        }
        return abilities.f_35937_ ? new ItemStack(Items.ARROW) : ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6883_(m_21120_(InteractionHand.MAIN_HAND), m_9236_(), this, 0, true);
        m_21120_(InteractionHand.OFF_HAND).m_41720_().m_6883_(m_21120_(InteractionHand.OFF_HAND), m_9236_(), this, 40, false);
    }

    /** The attribute's value with the modifiers that the held items give, read for each hand slot. */
    public double attribute(Attribute attribute) {
        double value = attribute.base();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_21120_(slot == EquipmentSlot.MAINHAND ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack, slot);
            MinecraftForge.EVENT_BUS.post(event);
            for (AttributeModifier modifier : event.getModifiers().get(attribute)) value += modifier.amount();
        }
        return value;
    }
}
