// Replacement for L2Archery's GenericArrowEntity: an arrow that carries its bow's data and features into flight and hits.
package dev.xkmc.l2archery.content.entity;

import dev.xkmc.l2archery.content.feature.FeatureList;
import dev.xkmc.l2archery.content.feature.types.FlightControlFeature;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;
import dev.xkmc.l2archery.content.item.ArrowData;
import dev.xkmc.l2archery.content.item.BowData;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2archery.init.registrate.ArcheryRegister;
import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.l2damagetracker.contents.attack.CreateSourceEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.registries.ForgeRegistries;

public class GenericArrowEntity extends AbstractArrow implements IEntityAdditionalSpawnData {
    public static final EntityType<GenericArrowEntity> TYPE = EntityType.Builder.<GenericArrowEntity>m_20704_(GenericArrowEntity::new, MobCategory.MISC)
            .m_20699_(0.5f, 0.5f).m_20712_("l2archery:generic_arrow");

    public record ArrowEntityData(BowData bow, ArrowData arrow, float power) {
    }

    public ArrowEntityData data;
    public FeatureList features = new FeatureList();

    public GenericArrowEntity(EntityType<GenericArrowEntity> type, Level level) {
        super(type, level);
    }

    /** The flight control in effect: the features' one for its life, then the default. */
    private FlightControlFeature flight() {
        FlightControlFeature control = features.flight();
        return control.life < 0 || f_19797_ <= control.life ? control : FlightControlFeature.INSTANCE;
    }

    @Override
    protected double gravity() {
        return flight().gravity;
    }

    @Override
    protected double inertia() {
        return flight().inertia;
    }

    @Override
    protected double waterInertia() {
        return flight().water_inertia;
    }

    /** The hit features act first, then the arrow's own hit. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        if (result.getEntity() instanceof LivingEntity target) {
            for (OnHitFeature f : features.hit()) f.onHitLivingEntity(this, target, result);
        }
        super.m_5790_(result);
    }

    @Override
    protected boolean hurtTarget(LivingEntity target, DamageSource source, float damage) {
        CreateSourceEvent event = new CreateSourceEvent(source);
        for (OnHitFeature f : features.hit()) f.onHurtEntity(this, event);
        AttackCache cache = new AttackCache(target, damage);
        for (OnHitFeature f : features.hit()) f.onHurtModifier(this, cache);
        return target.m_6469_(source, cache.getDamage());
    }

    private void setData(String bow, List<String> upgrades, Map<String, Integer> ench, String arrow, float power) {
        List<Upgrade> list = new ArrayList<>();
        upgrades.forEach(id -> list.add(ArcheryRegister.UPGRADE.get(ResourceLocation.parse(id))));
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        ench.forEach((id, lv) -> map.put(Enchantments.byId(id), lv));
        BowData bowData = new BowData((GenericBowItem) ForgeRegistries.ITEMS.get(ResourceLocation.parse(bow)), list, map);
        data = new ArrowEntityData(bowData, new ArrowData(ForgeRegistries.ITEMS.get(ResourceLocation.parse(arrow))), power);
        features = bowData.getFeatures();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putString("bow", ForgeRegistries.ITEMS.getKey(data.bow().getItem()).toString());
        ListTag upgrades = new ListTag();
        CompoundTag ench = new CompoundTag();
        data.bow().upgrade().forEach(u -> upgrades.add(StringTag.m_129297_(u.getID())));
        data.bow().ench().forEach((e, lv) -> ench.putInt(e.id, lv));
        tag.put("upgrades", upgrades);
        tag.put("ench", ench);
        tag.putString("arrow", ForgeRegistries.ITEMS.getKey(data.arrow().item()).toString());
        tag.putDouble("power", data.power());
        FlightControlFeature flight = features.flight();
        if (flight != FlightControlFeature.INSTANCE) {
            CompoundTag control = new CompoundTag();
            control.putDouble("gravity", flight.gravity);
            control.putDouble("inertia", flight.inertia);
            control.putDouble("water_inertia", flight.water_inertia);
            control.putInt("life", flight.life);
            tag.put("flight", control);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        Map<String, Integer> ench = new LinkedHashMap<>();
        CompoundTag enchTag = tag.getCompound("ench");
        enchTag.keys().forEach(id -> ench.put(id, enchTag.getInt(id)));
        setData(tag.getString("bow"), tag.getList("upgrades", 8).stream().map(Tag::getAsString).toList(), ench, tag.getString("arrow"), (float) tag.getDouble("power"));
        if (tag.contains("flight")) {
            CompoundTag control = tag.getCompound("flight");
            FlightControlFeature flight = new FlightControlFeature();
            flight.gravity = control.getDouble("gravity");
            flight.inertia = control.getDouble("inertia");
            flight.water_inertia = control.getDouble("water_inertia");
            flight.life = control.getInt("life");
            features.add(flight);
        }
    }

    /** The bow, its upgrades and enchantments, the ammo and the power: what the client rebuilds data and features from. */
    public void writeSpawnData(FriendlyByteBuf buf) {
        buf.writeUtf(ForgeRegistries.ITEMS.getKey(data.bow().getItem()).toString());
        buf.writeInt(data.bow().upgrade().size());
        data.bow().upgrade().forEach(u -> buf.writeUtf(u.getID()));
        buf.writeInt(data.bow().ench().size());
        data.bow().ench().forEach((e, lv) -> {
            buf.writeUtf(e.id);
            buf.writeInt(lv);
        });
        buf.writeUtf(ForgeRegistries.ITEMS.getKey(data.arrow().item()).toString());
        buf.writeFloat(data.power());
    }

    public void readSpawnData(FriendlyByteBuf buf) {
        String bow = buf.readUtf();
        List<String> upgrades = new ArrayList<>();
        for (int i = buf.readInt(); i > 0; i--) upgrades.add(buf.readUtf());
        Map<String, Integer> ench = new LinkedHashMap<>();
        for (int i = buf.readInt(); i > 0; i--) ench.put(buf.readUtf(), buf.readInt());
        setData(bow, upgrades, ench, buf.readUtf(), buf.readFloat());
    }
}
