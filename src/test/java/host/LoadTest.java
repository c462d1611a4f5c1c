/*
 * Checks that the mod registers the expected items, upgrades, entity type, renderer and creative
 * tab, using the in-process host that HostTest loads with an empty exclusion set. It also checks
 * that the tab lists its entries in a fixed order. One test instead starts a separate JVM on
 * host.Boot with both optional mods excluded, feeds it commands on stdin and inspects its combined
 * output. Every count keeps only ids in the archery_addition namespace, so entries from other mods
 * never affect the numbers.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.client.render.entity.Phantom_Arrow_Renderer;

import dev.xkmc.l2archery.init.registrate.ArcheryRegister;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.syrora.archery_addition.compat.cataclysm.CataEntities;

class LoadTest extends HostTest {

    /**
     * Counts ids in the archery_addition namespace only; an empty list gives 0.
     */
    private static long count(List<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.namespace().equals("archery_addition")).count();
    }

    @Test
    void loadsItemsUpgradesTabEntityTypeAndRenderer() {
        assertEquals(23, count(ForgeRegistries.ITEMS.values().stream().map(ForgeRegistries.ITEMS::getKey).toList()));
        // The 27 matches the tab: ten upgrades first, then Phantom Arrow at index 33, then sixteen
        // more ending with Danmaku Battle (Black) at index 49.
        assertEquals(10 + 1 + 16, count(ArcheryRegister.UPGRADE.values().stream().map(ArcheryRegister.UPGRADE::getKey).toList()));
        assertEquals("archery_addition:greater_phantom_arrow", ForgeRegistries.ENTITY_TYPES.getKey(CataEntities.GREATER_PHANTOM_ARROW.get()).toString());
        assertTrue(Host.renderers.get(CataEntities.GREATER_PHANTOM_ARROW.get()) instanceof Phantom_Arrow_Renderer);
        assertTrue(run("tab").startsWith("tab Archery Addition"));
    }

    /** Started as the README says, without the two optional mods: their parts are absent and nothing fails. */
    @Test
    void startsWithoutTheOptionalMods() throws IOException, InterruptedException {
        // Uses the running JVM's own executable, falling back to "java" when it is unknown, with
        // the same classpath, so host.Boot sees the test's classes.
        Process p = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"), "-cp", System.getProperty("java.class.path"), "host.Boot",
                "--without", "cataclysm", "--without", "youkaishomecoming").redirectErrorStream(true).start();
        p.getOutputStream().write("tab\nhold copper_bow\nupgrade phantom_arrow\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin marks the end of the commands for the child.
        p.getOutputStream().close();
        // Drains the output before waitFor so the child cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        assertTrue(out.contains("loaded archery_addition: 23 items, 10 upgrades, entity types [], renderers []"), out);
        assertTrue(out.contains("  Windbreaker [COMMON]") && !out.contains("Phantom Arrow") && !out.contains("Danmaku"), out);
        // The unknown upgrade is reported as an error line, but the exit code is still 0.
        assertTrue(out.contains("error: java.lang.IllegalArgumentException: No upgrade phantom_arrow"), out);
    }

    @Test
    void creativeTabListsTheBowsInOrderThenOneItemPerUpgrade() {
        // Two-space lines are entry names; four-space lines are tooltip text beneath them, as
        // checked at the end.
        String[] lines = run("tab").lines().filter(l -> l.startsWith("  ") && !l.startsWith("    ")).toArray(String[]::new);
        // One line per item (23) followed by one per upgrade (27).
        assertEquals(23 + 27, lines.length);
        assertEquals("  Nameless Bow [EPIC]", lines[0]);
        assertEquals("  Copper Bow [UNCOMMON]", lines[1]);
        assertEquals("  Copper Crossbow [UNCOMMON]", lines[2]);
        // rank 10 is past the last rarity: the mod's mixin clamps it
        assertEquals("  Eternal Bow [EPIC]", lines[17]);
        assertEquals("  Miracle Crossbow [EPIC]", lines[22]);
        assertEquals("  Rapid Fire [COMMON]", lines[23]);
        assertEquals("  Phantom Arrow [COMMON]", lines[33]);
        assertEquals("  Danmaku Battle (Black) [COMMON]", lines[49]);
        assertTrue(run("tab").contains("  Netherite Bow [UNCOMMON]\n    Arrows deal 4 more base damage\n"));
    }
}
