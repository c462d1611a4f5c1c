// Stand-in host: loads the mod as FML would, plays the game's part (server, client, one player) and prints what happens.
package host;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2archery.init.registrate.ArcheryRegister;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.syrora.archery_addition.Archery_addition;

public class Host {
    private static final String MOD = Archery_addition.MODID;
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** The renderers registered for each entity type at start. */
    public static Map<EntityType<?>, Object> renderers;

    public final Level client = new Level(true);
    public final MinecraftServer server = new MinecraftServer(client);
    public final ServerLevel level = server.overworld;
    public final Player player = new Player(EntityType.PLAYER, level);
    public final LocalPlayer localPlayer = new LocalPlayer(client);
    private final PrintStream out;

    /** Loads the mod once, as FML would: context, mod class, event subscribers, registration, client setup, renderers. */
    public static synchronized void load(Set<String> absent) throws Exception {
        if (renderers != null) return;
        Set<String> mods = new HashSet<>(Set.of("minecraft", "forge", MOD, "l2archery", "cataclysm", "youkaishomecoming"));
        mods.removeAll(absent);
        new ModList(mods);
        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        new Archery_addition(context);
        Path root = Path.of(Archery_addition.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Only classes under the mod's own package are scanned; FML scans every class of the mod
        // file.
        try (Stream<Path> files = Files.walk(root.resolve("org/syrora/" + MOD))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) subscribe(file, modBus);
        }
        // RegisterEvent goes out only for these four registries, in this order; FML posts one for
        // every registry.
        for (Registry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.CREATIVE_MODE_TABS, ArcheryRegister.UPGRADE)) {
            modBus.post(new RegisterEvent(registry));
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        // Enqueued work runs right after the event here; FML runs it on the main thread after the
        // parallel setup phase.
        setup.runEnqueuedWork();
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(event);
        renderers = event.renderers;
    }

    /** Registers a class annotated @Mod.EventBusSubscriber on the bus it names, read with ASM so no mixin class loads. */
    private static void subscribe(Path file, EventBus modBus) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
            if (!a.desc.equals(SUBSCRIBER)) continue;
            boolean modBusWanted = false;
            for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
                // Only the bus value is read; the annotation's dist and modid values are ignored,
                // whereas FML skips subscribers meant for another side or mod.
                if (a.values.get(i).equals("bus")) modBusWanted = ((String[]) a.values.get(i + 1))[1].equals("MOD");
            }
            Class<?> cls = Class.forName(node.name.replace('/', '.'));
            (modBusWanted ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    /** A new world with the player logged in; what happens in it goes to out. */
    public Host(PrintStream out) {
        this.out = out;
        level.log = out::println;
        // The client player copies the server player's UUID directly; in the game it arrives in a
        // login packet.
        localPlayer.m_20084_(player.m_20148_());
        level.m_7967_(player);
        client.m_7967_(localPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void main(String[] args) throws Exception {
        Set<String> absent = new HashSet<>();
        String file = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--without")) absent.add(args[++i]);
            else file = args[i];
        }
        load(absent);
        System.out.println("loaded " + MOD + ": " + ids(ForgeRegistries.ITEMS.values().stream().map(ForgeRegistries.ITEMS::getKey)).size() + " items, "
                + ids(ArcheryRegister.UPGRADE.values().stream().map(ArcheryRegister.UPGRADE::getKey)).size() + " upgrades, entity types "
                + ids(ForgeRegistries.ENTITY_TYPES.values().stream().map(ForgeRegistries.ENTITY_TYPES::getKey)) + ", renderers "
                + renderers.values().stream().map(r -> r.getClass().getSimpleName()).toList());
        Host host = new Host(System.out);
        try (BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    host.run(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    private static List<String> ids(Stream<ResourceLocation> ids) {
        return ids.filter(id -> id.namespace().equals(MOD)).map(ResourceLocation::path).toList();
    }

    /** Runs one command of the example, client side first where both act, as the packets would go. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        InteractionHand hand = a.length > 2 && a[2].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        switch (a[0]) {
            case "hold" -> {
                ItemStack stack = new ItemStack(item(a[1]));
                player.m_5810_();
                localPlayer.m_5810_();
                player.setItemInHand(hand, stack);
                // Both sides are changed directly here, as in ammo, upgrade and mob below; in the
                // game the server's change reaches the client by packet.
                localPlayer.setItemInHand(hand, stack.m_41777_());
            }
            case "ammo" -> {
                Item ammo = item(a.length > 2 ? a[2] : "minecraft:arrow");
                player.inventory.add(new ItemStack(ammo, Integer.parseInt(a[1])));
                localPlayer.inventory.add(new ItemStack(ammo, Integer.parseInt(a[1])));
            }
            case "enchant" -> {
                Enchantment enchantment = Enchantments.byId(a[1]);
                ItemStack stack = player.m_21205_();
                out.println("enchanting table offers " + a[1] + ": " + stack.m_41720_().canApplyAtEnchantingTable(stack, enchantment));
                stack.m_41663_(enchantment, Integer.parseInt(a[2]));
                localPlayer.m_21205_().m_41663_(enchantment, Integer.parseInt(a[2]));
            }
            case "upgrade" -> {
                Upgrade upgrade = ArcheryRegister.UPGRADE.get(ResourceLocation.fromNamespaceAndPath(MOD, a[1]));
                if (upgrade == null) throw new IllegalArgumentException("No upgrade " + a[1]);
                GenericBowItem.addUpgrade(player.m_21205_(), upgrade);
                GenericBowItem.addUpgrade(localPlayer.m_21205_(), upgrade);
            }
            case "mob" -> {
                java.util.UUID id = java.util.UUID.randomUUID();
                for (Level side : List.of(client, level)) {
                    Mob mob = EntityType.MOB.m_20615_(side);
                    mob.name = a[1];
                    mob.m_20084_(id);
                    mob.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    for (int i = 5; i < a.length; i++) {
                        if (a[i].equals("armor")) mob.armor = Integer.parseInt(a[++i]);
                        if (a[i].equals("undead")) mob.undead = true;
                    }
                    side.m_7967_(mob);
                }
            }
            case "effect" -> ((LivingEntity) entity(a[1])).addEffect(new MobEffectInstance(
                    MobEffects.ALL.stream().filter(e -> e.name().equals(a[2])).findFirst().orElseThrow(), Integer.parseInt(a[3])));
            case "aim" -> {
                Vec3 at = a.length > 2 ? new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]))
                        : entity(a[1]).m_20182_().m_82520_(0, entity(a[1]).m_20206_() / 2, 0);
                Vec3 d = at.m_82546_(new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_()));
                for (Player p : List.of(localPlayer, player)) {
                    // Both players are turned here; in the game the client turns and its movement
                    // packets carry the rotation to the server.
                    p.m_146922_((float) -Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)));
                    p.m_146926_((float) -Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_())));
                }
            }
            case "use" -> watch(() -> {
                localPlayer.m_21205_().m_41720_().m_7203_(client, localPlayer, InteractionHand.MAIN_HAND);
                if (!player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).success()) out.println("use refused");
                else if (player.m_6117_()) out.println("use started");
            });
            case "release" -> watch(() -> {
                localPlayer.releaseUsingItem();
                player.releaseUsingItem();
            });
            case "tick" -> {
                // Client and server each tick once per step, in turn; in the game they run on
                // separate threads at their own pace.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    watch(() -> {
                        client.tick();
                        server.tick();
                    });
                }
            }
            case "login" -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            case "tab" -> {
                CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.get(ResourceLocation.fromNamespaceAndPath(MOD, MOD));
                out.println("tab " + tab.getDisplayName().getString());
                for (ItemStack stack : tab.getDisplayItems()) out.println("  " + stack.m_41720_().getName(stack).getString() + " [" + stack.m_41720_().m_41460_(stack) + "]" + tooltip(stack));
            }
            case "show" -> {
                out.printf("player health %.2f, block reach %.1f, entity reach %.1f%n", player.m_21223_(),
                        player.attribute(ForgeMod.BLOCK_REACH.get()), player.attribute(ForgeMod.ENTITY_REACH.get()));
                for (InteractionHand h : InteractionHand.values()) {
                    ItemStack stack = player.m_21120_(h);
                    if (stack.m_41619_()) continue;
                    out.println("  " + h + ": " + stack + (CrossbowItem.m_40932_(stack) ? " (charged)" : "") + ", damage " + stack.getDamageValue()
                            + "/" + stack.m_41720_().getMaxDamage() + ", upgrades " + GenericBowItem.getUpgrades(stack).stream().map(Upgrade::getID).toList()
                            + ", ammo " + player.inventory.stream().mapToInt(ItemStack::getCount).sum());
                }
                for (Entity e : level.entities()) if (e != player) out.println("  " + e.describe());
                for (Entity e : client.entities()) {
                    if (e instanceof GenericArrowEntity arrow) out.printf("  client %s gravity %.2f inertia %.2f water inertia %.2f life %d%n", e.describe(),
                            arrow.features.flight().gravity, arrow.features.flight().inertia, arrow.features.flight().water_inertia, arrow.features.flight().life);
                }
            }
            case "render" -> {
                ItemStack stack = localPlayer.m_21205_();
                for (String p : List.of("pull", "pulling", "charged")) {
                    ItemProperties.Function f = ItemProperties.getProperty(stack.m_41720_(), ResourceLocation.parse(p));
                    out.println("  property " + p + ": " + (f == null ? "none" : String.format("%.2f", f.call(stack, client, localPlayer, 0))));
                }
                ItemInHandRenderer renderer = new ItemInHandRenderer();
                renderer.renderHandsWithItems(0, new com.mojang.blaze3d.vertex.PoseStack(), null, localPlayer, 15);
                renderer.drawn.forEach(d -> out.println("  first person " + d));
                for (InteractionHand h : InteractionHand.values()) out.println("  arm pose " + h + ": " + PlayerRenderer.getArmPose(localPlayer, h));
            }
            case "reload" -> {
                Entity old = entity(a[1]);
                Entity copy = old.m_6095_().m_20615_(level);
                copy.m_20258_(old.m_20240_(new CompoundTag()));
                copy.name = old.name;
                old.m_142687_(Entity.RemovalReason.DISCARDED);
                level.m_7967_(copy);
            }
            default -> throw new IllegalArgumentException("Unknown command " + a[0]);
        }
    }

    /** Runs an action and tells when the held crossbow got loaded or fired by it. */
    private void watch(Runnable action) {
        boolean charged = CrossbowItem.m_40932_(player.m_21205_());
        action.run();
        if (charged != CrossbowItem.m_40932_(player.m_21205_())) out.println((charged ? "fired " : "loaded ") + player.m_21205_());
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.get(ResourceLocation.parse(id.contains(":") ? id : MOD + ":" + id));
        if (item == null) throw new IllegalArgumentException("No item " + id);
        return item;
    }

    /** A server entity by its name or type id; the last one added. */
    public Entity entity(String name) {
        List<Entity> found = level.entities().stream().filter(e -> name.equals(e.name) || e.m_6095_().id().equals(name)).toList();
        if (found.isEmpty()) throw new IllegalArgumentException("No entity " + name);
        return found.get(found.size() - 1);
    }

    private static String tooltip(ItemStack stack) {
        List<net.minecraft.network.chat.MutableComponent> lines = new ArrayList<>();
        stack.m_41720_().appendHoverText(stack, lines);
        return lines.stream().map(l -> "\n    " + l.getString()).reduce("", String::concat);
    }
}
