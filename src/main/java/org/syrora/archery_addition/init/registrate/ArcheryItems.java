/*
 * Registers the mod's upgrades, bows, crossbows and creative tab. Static field order matters.
 * UPGRADES must exist before the genUpgrade initializers append to it, ITEMS before the first
 * genBow call, and every weapon field before TAB_ORDER collects them. Each weapon collects its
 * features eagerly into a builder and only builds its BowConfig when the item factory runs. The
 * tab later lists the nameless bow, then TAB_ORDER, then one upgrade stack per registered upgrade.
 */
package org.syrora.archery_addition.init.registrate;

import com.google.common.collect.ImmutableList;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.item.BowConfig;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2archery.content.upgrade.UpgradeItem;
import dev.xkmc.l2archery.init.registrate.ArcheryRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.archery_addition.Archery_addition;
import org.syrora.archery_addition.feature.arrow.AshesReturn;
import org.syrora.archery_addition.feature.arrow.CleansingPyre;
import org.syrora.archery_addition.feature.arrow.SiphonMalaise;
import org.syrora.archery_addition.feature.arrow.Windbreaker;
import org.syrora.archery_addition.feature.bow.HardString;
import org.syrora.archery_addition.feature.bow.LawlessVolley;
import org.syrora.archery_addition.feature.bow.Perpetuum;
import org.syrora.archery_addition.feature.bow.RapidFire;
import org.syrora.archery_addition.feature.bow.SplitCluster;
import org.syrora.archery_addition.feature.material.LifeBloom;
import org.syrora.archery_addition.feature.material.PoseiditeBlessing;
import org.syrora.archery_addition.feature.material.SculkiumPierce;
import org.syrora.archery_addition.feature.material.ShulkerateFlight;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;
import org.syrora.archery_addition.item.bow.UnBreakGenericBowItem;

public class ArcheryItems {

    /**
     * Filled in declaration order by genUpgrade; the tab reads it to emit upgrade stacks, so an
     * upgrade is listed only if it went through genUpgrade.
     */
    static ArrayList<RegistryEntry<Upgrade>> UPGRADES = new ArrayList<>();

    /**
     * The supplier is stored unevaluated in the Upgrade, so no RapidFire instance exists until
     * something asks the upgrade for its feature.
     */
    public static final RegistryEntry<Upgrade> RapidFire = genUpgrade("rapid_fire", () -> new RapidFire(ArcheryItems.RANK));
    public static final RegistryEntry<Upgrade> AshesReturn = genUpgrade("ashes_return", () -> new AshesReturn());
    public static final RegistryEntry<Upgrade> HardString = genUpgrade("hard_string", () -> new HardString(1));
    public static final RegistryEntry<Upgrade> HardStringII = genUpgrade("hard_string2", () -> new HardString(2));
    public static final RegistryEntry<Upgrade> Perpetuum = genUpgrade("perpetuum", () -> new Perpetuum());
    public static final RegistryEntry<Upgrade> SiphonMalaise = genUpgrade("siphon_malaise", () -> new SiphonMalaise());
    public static final RegistryEntry<Upgrade> LawlessVolley = genUpgrade("lawless_volley", () -> new LawlessVolley());
    public static final RegistryEntry<Upgrade> CleansingPyre = genUpgrade("cleansing_pyre", () -> new CleansingPyre());
    public static final RegistryEntry<Upgrade> SplitCluster = genUpgrade("split_cluster", () -> new SplitCluster());
    public static final RegistryEntry<Upgrade> Windbreaker = genUpgrade("wind_breaker", () ->
            new Windbreaker("windbreaker"));

    /**
     * Must stay above the first genBow and genCrossbow fields, since those call ITEMS.register
     * during class initialization and would hit a null field otherwise.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Archery_addition.MODID);

    /**
     * Both are compile-time constants, so they are inlined even into initializers declared above
     * them.
     */
    public static final int RANK = 4;
    public static final int DURABILITY = 666;

    /**
     * Uses the two-argument genBow, so it gets RANK 4, durability 666 and an UnBreakGenericBowItem
     * rather than the plain bow class.
     */
    public static final RegistryObject<Item> NAMELESS_BOW = genBow("nameless_bow", e ->
            e.add(new Perpetuum()).add(new HardString(2)).add(new LawlessVolley()).add(new Windbreaker("nameless_bow")));

    /**
     * Durabilities are offsets from DURABILITY: here 666 - 110 = 556, while NETHERITE_BOW below
     * gets 900 + 666 = 1566.
     */
    public static final RegistryObject<Item> COPPER_BOW = genBow("copper_bow", 1, DURABILITY - 110, e -> {
    });
    public static final RegistryObject<Item> COPPER_CROSSBOW = genCrossbow("copper_crossbow", 1, 1 + DURABILITY, e -> {
    });
    public static final RegistryObject<Item> IRON_BOW = genBow("iron_bow", 1, DURABILITY - 10, e ->
            e.add(new HardString(1)));
    public static final RegistryObject<Item> IRON_CROSSBOW = genCrossbow("iron_crossbow", 1, 110 + DURABILITY, e ->
            e.add(new HardString(1)));
    public static final RegistryObject<Item> GOLD_BOW = genBow("gold_bow", 1, DURABILITY - 410, e ->
            e.add(new Perpetuum()));
    public static final RegistryObject<Item> GOLD_CROSSBOW = genCrossbow("gold_crossbow", 1, DURABILITY - 310, e ->
            e.add(new Perpetuum()));
    public static final RegistryObject<Item> NETHERITE_BOW = genBow("netherite_bow", 1, 900 + DURABILITY, e ->
            e.add(new HardString(4)));
    public static final RegistryObject<Item> NETHERITE_CROSSBOW = genCrossbow("netherite_crossbow", 1, 1099 + DURABILITY, e ->
            e.add(new HardString(4)));
    public static final RegistryObject<Item> SHULKER_BOW = genBow("shulker_bow", 2, 2890 + DURABILITY, e ->
            e.add(new ShulkerateFlight()));
    public static final RegistryObject<Item> SHULKER_CROSSBOW = genCrossbow("shulker_crossbow", 2, 2890 + DURABILITY, e ->
            e.add(new ShulkerateFlight()));
    public static final RegistryObject<Item> SCULK_BOW = genBow("sculk_bow", 3, 1890 + DURABILITY, e ->
            e.add(new SculkiumPierce()));
    public static final RegistryObject<Item> SCULK_CROSSBOW = genCrossbow("sculk_crossbow", 3, 1890 + DURABILITY, e ->
            e.add(new SculkiumPierce()));
    public static final RegistryObject<Item> POSEIDON_BOW = genBow("poseidon_bow", 3, 890 + DURABILITY, e ->
            e.add(new PoseiditeBlessing()));
    public static final RegistryObject<Item> POSEIDON_CROSSBOW = genCrossbow("poseidon_crossbow", 3, 890 + DURABILITY, e ->
            e.add(new PoseiditeBlessing()));
    public static final RegistryObject<Item> LIFE_BOW = genBow("life_bow", 2, DURABILITY - 310, e ->
            e.add(new LifeBloom(2)));
    public static final RegistryObject<Item> LIFE_CROSSBOW = genCrossbow("life_crossbow", 2, DURABILITY - 210, e ->
            e.add(new LifeBloom(2)));
    /**
     * Fixed values rather than DURABILITY offsets, and an empty feature list.
     */
    public static final RegistryObject<Item> ETERNAL_BOW = genBow("eternal_bow", 10, 99999, e -> {
    });
    public static final RegistryObject<Item> ETERNAL_CROSSBOW = genCrossbow("eternal_crossbow", 10, 99999, e -> {
    });
    public static final RegistryObject<Item> CHAOS_BOW = genBow("chaos_bow", 2, 290 + DURABILITY, e ->
            e.add(new Windbreaker("chaos_bow")));
    /**
     * Shares the "chaos_bow" Windbreaker argument with CHAOS_BOW instead of using its own id.
     */
    public static final RegistryObject<Item> CHAOS_CROSSBOW = genCrossbow("chaos_crossbow", 2, 290 + DURABILITY, e ->
            e.add(new Windbreaker("chaos_bow")));
    public static final RegistryObject<Item> MIRACLE_BOW = genBow("miracle_bow", 3, 1290 + DURABILITY, e ->
            e.add(new RapidFire(8)));
    public static final RegistryObject<Item> MIRACLE_CROSSBOW = genCrossbow("miracle_crossbow", 3, 1346 + DURABILITY, e ->
            e.add(new RapidFire(8)));

    /**
     * Declared after every weapon field so none is still null, which List.of would reject. A new
     * weapon only appears in the tab if added here.
     */
    public static final List<RegistryObject<Item>> TAB_ORDER = List.of(
            COPPER_BOW, COPPER_CROSSBOW, IRON_BOW, IRON_CROSSBOW, GOLD_BOW, GOLD_CROSSBOW,
            NETHERITE_BOW, NETHERITE_CROSSBOW, SHULKER_BOW, SHULKER_CROSSBOW,
            SCULK_BOW, SCULK_CROSSBOW, POSEIDON_BOW, POSEIDON_CROSSBOW,
            LIFE_BOW, LIFE_CROSSBOW, ETERNAL_BOW, ETERNAL_CROSSBOW,
            CHAOS_BOW, CHAOS_CROSSBOW, MIRACLE_BOW, MIRACLE_CROSSBOW
    );

    /**
     * The consumer runs now, but build() runs inside the BowConfig factory, once for each config
     * created. Each result holds the same feature instances, so features must not keep per-item
     * state.
     */
    public static RegistryObject<Item> genBow(String id, Consumer<ImmutableList.Builder<BowArrowFeature>> features) {
        var builder = ImmutableList.<BowArrowFeature>builder();
        features.accept(builder);
        return ITEMS.register(id, () -> new UnBreakGenericBowItem(
                new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41503_(DURABILITY),
                e -> new BowConfig(e, RANK, builder.build())));
    }

    /**
     * Unlike the two-argument genBow, this produces a regular GenericCrossbowItem with RANK and
     * DURABILITY.
     */
    public static RegistryObject<Item> genCrossbow(String id, Consumer<ImmutableList.Builder<BowArrowFeature>> features) {
        return genCrossbow(id, ArcheryItems.RANK, ArcheryItems.DURABILITY, features);
    }

    /**
     * 这样就能在原来基础上改耐久了
     */
    public static RegistryObject<Item> genBow(String id, int rank, int durability, Consumer<ImmutableList.Builder<BowArrowFeature>> features) {
        // Same eager-collect, lazy-build pattern as the two-argument genBow, but with
        // caller-supplied rank and durability and the plain GenericBowItem.
        var builder = ImmutableList.<BowArrowFeature>builder();
        features.accept(builder);
        return ITEMS.register(id, () -> new GenericBowItem(
                new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41503_(durability),
                e -> new BowConfig(e, rank, builder.build())));
    }

    /**
     * Crossbow properties omit the Rarity call that both bow factories make.
     */
    public static RegistryObject<Item> genCrossbow(String id, int rank, int durability, Consumer<ImmutableList.Builder<BowArrowFeature>> features) {
        var builder = ImmutableList.<BowArrowFeature>builder();
        features.accept(builder);
        return ITEMS.register(id, () -> new GenericCrossbowItem(
                new Item.Properties().m_41487_(1).m_41503_(durability),
                e -> new BowConfig(e, rank, builder.build())));
    }

    public static RegistryEntry<Upgrade> genUpgrade(String id, Supplier<BowArrowFeature> feature) {
        // Registration goes through the Registrate with default language generation, then the
        // entry is recorded for the creative tab. An upgrade registered another way would not get
        // a tab stack.
        var entry = Archery_addition.REGISTRATE.generic(ArcheryRegister.UPGRADE, id, () -> new Upgrade(feature)).defaultLang().register();
        UPGRADES.add(entry);
        return entry;
    }

    /**
     * Both deferred registers must be attached to the mod event bus for any entry here to be
     * created.
     */
    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
        ITEMS.register(bus);
    }

    /**
     * Declared after register(), but static initialization still completes before register() can
     * run.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, Archery_addition.MODID);
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("archery_addition", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.archery_addition.tab"))
                    .m_257737_(() -> new ItemStack(NAMELESS_BOW.get()))
                    .m_257501_((parameters, output) -> {
                        // The nameless bow goes first because it is not part of TAB_ORDER.
                        output.m_246326_(NAMELESS_BOW.get());
                        // Calls get() on each entry only when the tab contents are built, after
                        // registration has filled them.
                        TAB_ORDER.forEach(e -> output.m_246326_(e.get()));
                        // Comes from l2archery's own ArcheryItems, which shares this class's
                        // simple name and so is written fully qualified.
                        ItemEntry<UpgradeItem> UPGRADE_ITEM = dev.xkmc.l2archery.init.registrate.ArcheryItems.UPGRADE;
                        // All upgrade stacks use the same item and differ only in the upgrade set
                        // on them. With 10 upgrades and 22 ordered weapons, the tab holds 1 + 22 +
                        // 10 = 33 entries.
                        for (var entry : UPGRADES) {
                            ItemStack stack = new ItemStack(UPGRADE_ITEM.get());
                            // The stack is tagged before it is added, so the tab shows a
                            // configured upgrade rather than a blank upgrade item.
                            UpgradeItem.setUpgrade(stack, entry.get());
                            output.m_246342_(stack);
                        }
                    }).m_257652_()
    );
}
