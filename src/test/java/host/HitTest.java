/*
 * Tests of what happens when the mod's arrows hit. Mobs are placed by command, and the tests read
 * their health, the printed hurt lines and their remaining effects. They also call DamageTypes,
 * Util and ArrowFlight directly. Mobs start at 20 health, and a full-power copper bow hit takes 6
 * unless a feature changes it.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.FlightControlFeature;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;
import org.syrora.archery_addition.Archery_addition;
import org.syrora.archery_addition.init.data.DamageTypes;
import org.syrora.archery_addition.util.ArrowFlight;
import org.syrora.archery_addition.util.Util;

class HitTest extends HostTest {

    private Mob mob(String name) {
        return (Mob) host.entity(name);
    }

    /** Shoots at full power at the mob and lets the arrow fly to it. */
    private String hit(String mob) {
        // Four ticks of flight are enough for the distances used here. The printed hurt lines come
        // back for checking.
        return run("aim " + mob, "use", "tick 20", "release", "tick 4");
    }

    @Test
    void windbreakerLetsHitsInTheHurtCooldownLand() {
        run("ammo 9", "mob a 0 0 3", "mob b 0 0 -3", "hold chaos_crossbow", "enchant multishot 1", "aim a", "use", "tick 25", "release", "use", "tick 2");
        // chaos_crossbow with multishot, used twice two ticks apart, lands three hits of 6 on a.
        // Its f_19802_ is left at 0.
        assertEquals(20 - 3 * 6, mob("a").m_21223_());
        assertEquals(0, mob("a").f_19802_);
        run("hold copper_crossbow", "enchant multishot 1", "aim b", "use", "tick 25", "release", "use", "tick 2");
        assertEquals(20 - 6, mob("b").m_21223_());
        // The same sequence with copper_crossbow lands only one hit of 6 and leaves f_19802_ above
        // 10.
        assertTrue(mob("b").f_19802_ > 10);
    }

    @Test
    void ashesReturnPulverizesThenTheArrowStillHits() {
        run("ammo 3", "mob z 0 0 6", "hold copper_bow", "upgrade hard_string2", "upgrade ashes_return");
        String out = hit("z");
        assertTrue(out.contains("hurt z by 5.95 (archery_addition:pulverize)"), out);
        assertTrue(out.contains("hurt z by 9.00 (minecraft:arrow)"), out);
        assertTrue(server(GenericArrowEntity.class).isEmpty());
        // hard_string2 lifts the arrow hit to 9. ashes_return first deals 5.95 of pulverize
        // damage, and then the arrow still lands and is used up, leaving 20 - 5.95 - 9.
        assertEquals(20 - 5.95 - 9, mob("z").m_21223_(), 0.01);
    }

    @Test
    void cleansingPyreTradesHarmfulEffectsForDamage() {
        run("ammo 3", "mob z 0 0 6", "mob y 3 0 6", "effect z poison 0", "effect z weakness 1", "effect z regeneration 0",
                "effect y regeneration 0", "hold copper_bow", "upgrade cleansing_pyre");
        hit("z");
        assertEquals(20 - 9, mob("z").m_21223_());
        // z loses 9 instead of 6. Its poison and weakness are gone, and only regeneration remains.
        assertEquals(List.of(MobEffects.REGENERATION), mob("z").m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        hit("y");
        // y has only regeneration, so it takes the plain 6.
        assertEquals(20 - 6, mob("y").m_21223_());
    }

    @Test
    void siphonMalaiseDrainsTheLevelsOfHarmfulEffects() {
        run("ammo 3", "mob z 0 0 6", "mob y 3 0 6", "effect z poison 4", "effect z weakness 1", "effect y poison 20",
                "hold copper_bow", "upgrade siphon_malaise");
        hit("z");
        // Beyond the arrow's 6, z loses 7. That matches levels 5 and 2 for amplifiers 4 and 1.
        assertEquals(20 - 7 - 6, mob("z").m_21223_());
        hit("y");
        assertEquals(0, mob("y").m_21223_());
        // Poison 20 drains all of y's health, and the killing damage is archery_addition:siphoned.
        assertEquals("archery_addition:siphoned", mob("y").killedBy.toString());
    }

    @Test
    void sculkiumPierceIgnoresArmorAndResistance() {
        run("ammo 3", "mob z 0 0 6 armor 10", "mob y 3 0 6 armor 10", "effect z resistance 1", "effect y resistance 1", "hold sculk_bow");
        hit("z");
        run("hold copper_bow");
        hit("y");
        // The sculk bow hit takes a full 6 despite armor 10 and resistance 1.
        assertEquals(20 - 6, mob("z").m_21223_());
        // The copper bow hit on the same setup is scaled by 0.72 and then 0.6.
        assertEquals(20 - 6 * 0.72f * 0.6f, mob("y").m_21223_(), 1e-4);
    }

    @Test
    void poseiditeKeepsSpeedInWaterAndHitsHarderThere() {
        run("ammo 4", "hold poseidon_bow", "aim 0 -5 10", "use", "tick 20", "release", "tick 6");
        // Fired down into the water, the poseidon arrow still moves faster than 2 along z after 6
        // ticks.
        assertTrue(server(GenericArrowEntity.class).get(0).m_20184_().f_82481_ > 2);
        run("hold copper_bow", "use", "tick 20", "release", "tick 6");
        List<GenericArrowEntity> arrows = server(GenericArrowEntity.class);
        // A copper arrow on the same shot slows below 0.5.
        assertTrue(arrows.get(arrows.size() - 1).m_20184_().f_82481_ < 0.5);
        run("mob w 0 -3 8", "hold poseidon_bow");
        assertTrue(hit("w").contains("hurt w by 13.50"));
        run("mob d 0 0 8", "hold poseidon_bow");
        // w, placed at height -3, takes 13.50 from the poseidon bow. d, at ground level, takes 6.
        assertTrue(hit("d").contains("hurt d by 6.00"));
    }

    @Test
    void lifeBloomHealsTheShooterAndHurtsUndeadMore() {
        Util.addHealth(host.player, -10);
        run("ammo 3", "mob u 0 0 6 undead", "mob v 3 0 6", "hold life_bow");
        hit("u");
        // The player starts at 10 after addHealth(-10). One life bow hit heals the shooter by 2,
        // to 12.
        assertEquals(12, host.player.m_21223_());
        hit("v");
        assertEquals(20 - 9, mob("u").m_21223_());
        // The undead u loses 9, while v loses the usual 6.
        assertEquals(20 - 6, mob("v").m_21223_());
    }

    @Test
    void shulkerateFlightSuspendsGravityAndAddsReach() {
        String out = run("ammo 3", "hold shulker_bow", "show");
        // Holding the shulker bow in the main hand shows reach 5.5 and 4.0.
        assertTrue(out.contains("block reach 5.5, entity reach 4.0"), out);
        run("use", "tick 20", "release", "tick 40");
        GenericArrowEntity arrow = server(GenericArrowEntity.class).get(0);
        // After 40 ticks the arrow is still at launch height, eye level minus 0.1.
        assertEquals(host.player.m_20188_() - 0.1, arrow.m_20186_(), 1e-9);
        run("tick 5");
        // Five ticks later it falls faster than 0.1 per tick, so gravity is back once the 40 ticks
        // end.
        assertTrue(arrow.m_20184_().f_82480_ < -0.1);
        assertTrue(run("hold copper_bow", "hold shulker_bow offhand", "show").contains("block reach 5.5, entity reach 4.0"));
        // The bonus also works from the offhand. With only copper bows, reach is 4.5 and 3.0.
        assertTrue(run("hold copper_bow offhand", "show").contains("block reach 4.5, entity reach 3.0"));
    }

    @Test
    void damageTypesAreReadFromTheModsData() {
        DamageSource source = DamageTypes.pulverize(host.player);
        assertEquals("archery_addition:pulverize", source.typeId().toString());
        assertSame(host.player, source.m_7640_());
        assertEquals("archery_addition:siphoned", DamageTypes.siphoned(host.player).typeId().toString());
        // A damage type key absent from the registry makes the lookup throw IllegalStateException
        // rather than return a default.
        assertThrows(IllegalStateException.class, () -> host.level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, Archery_addition.loc("missing"))));
    }

    @Test
    void debuffsAndHealthChanges() {
        run("mob z 0 0 6", "effect z regeneration 0", "effect z slowness 2", "effect z resistance 0");
        // Of regeneration, slowness and resistance, GetDeBuff returns only MOVEMENT_SLOWDOWN.
        assertEquals(List.of(MobEffects.MOVEMENT_SLOWDOWN), Util.GetDeBuff(mob("z")).stream().map(MobEffectInstance::m_19544_).toList());
        Util.addHealth(mob("z"), 5);
        assertEquals(25, mob("z").m_21223_());
        Util.addHealth(mob("z"), -30);
        // addHealth clamps in neither direction: 20 + 5 gives 25, and 25 - 30 gives -5.
        assertEquals(-5, mob("z").m_21223_());
    }

    @Test
    void arrowFlightKeepsAFlightControlAlreadySet() {
        GenericArrowEntity arrow = GenericArrowEntity.TYPE.m_20615_(host.level);
        ArrowFlight.noGravity(arrow, 40);
        FlightControlFeature first = arrow.features.flight();
        ArrowFlight.water(arrow);
        // A later water call leaves a flight control that noGravity already set in place, so its
        // gravity stays 0.
        assertSame(first, arrow.features.flight());
        assertEquals(0, first.gravity);
        GenericArrowEntity wet = GenericArrowEntity.TYPE.m_20615_(host.level);
        ArrowFlight.water(wet);
        // On an arrow with no control yet, water sets water inertia equal to air inertia.
        assertEquals(wet.features.flight().inertia, wet.features.flight().water_inertia);
    }
}
