/*
 * Tests of the parts that exist only when the optional mods load. The phantom_arrow upgrade swaps
 * a shot arrow for a homing GreaterPhantomArrowEntity, whether a player or a mob shoots. The
 * danmaku_battle upgrades swap it for a coloured ItemDanmakuEntity. Homing is judged from whether
 * the arrow's saved data holds an ArcheryHomingTarget entry.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.youkaishomecoming.content.entity.danmaku.ItemDanmakuEntity;
import dev.xkmc.youkaishomecoming.init.registrate.YHDanmaku;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.syrora.archery_addition.compat.cataclysm.GreaterPhantomArrowEntity;
import org.syrora.archery_addition.compat.cataclysm.PhantomArrow;

class CompatTest extends HostTest {

    private Mob mob(String name) {
        return (Mob) host.entity(name);
    }

    /**
     * Only the presence of ArcheryHomingTarget in the tag returned by m_20240_ counts. If the
     * entry is missing, the arrow is treated as holding no target.
     */
    private boolean homing(GreaterPhantomArrowEntity arrow) {
        return arrow.m_20240_(new CompoundTag()).m_128403_("ArcheryHomingTarget");
    }

    @Test
    void phantomArrowHomesOnTheAimedMobThroughTheReleaseAndAReload() {
        // z is aimed at when the draw starts, and the aim is moved off it before release. The
        // arrow must keep the mob it had when the draw began.
        run("ammo 3", "mob z 8 0 20", "hold copper_bow", "upgrade phantom_arrow", "aim z", "use", "tick 20", "aim 0 1.5 20", "release");
        GreaterPhantomArrowEntity arrow = server(GreaterPhantomArrowEntity.class).get(0);
        // The phantom arrow replaces the ordinary one, so no GenericArrowEntity is left.
        assertTrue(server(GenericArrowEntity.class).isEmpty());
        // The replacement is expected to carry 12 in m_36789_ and to be DISALLOWED for pickup.
        assertEquals(12, arrow.m_36789_(), 1e-4);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.f_36705_);
        assertTrue(homing(arrow));
        // After the entity is reloaded from its saved data, the target must survive, because the
        // hit on z follows.
        run("tick 2", "reload archery_addition:greater_phantom_arrow");
        assertTrue(run("tick 10").contains("hurt z by"));
        assertTrue(mob("z").m_21224_());
        run("mob y 8 0 20", "aim 0 1.5 20", "use", "tick 20", "release", "tick 10");
        // With no mob aimed at when this draw began, y keeps all 20 health. The first listed
        // phantom arrow stays at x 0.
        assertEquals(20, mob("y").m_21223_());
        assertEquals(0, server(GreaterPhantomArrowEntity.class).get(0).m_20185_(), 1e-9);
    }

    @Test
    void phantomArrowLosesADeadTargetAndStopsSteeringOnceItStruck() {
        run("ammo 3", "mob z 8 0 30", "mob block 0 0 6", "hold copper_bow", "upgrade phantom_arrow", "aim z", "use", "tick 20", "aim 0 1.5 20");
        // block stands in the flight path with f_19802_ set to 20. The arrow rebounds off it, and
        // its z velocity turns negative.
        mob("block").f_19802_ = 20;
        run("release", "tick 2");
        GreaterPhantomArrowEntity arrow = server(GreaterPhantomArrowEntity.class).get(0);
        Vec3 bounced = arrow.m_20184_();
        assertTrue(bounced.f_82481_ < 0);
        run("tick 1");
        // One tick after the strike, x speed only shrinks by 0.99, so the arrow is no longer
        // steering.
        assertEquals(bounced.f_82479_ * 0.99, arrow.m_20184_().f_82479_, 1e-9);
        // The blocker is discarded so the second shot reaches z.
        host.entity("block").m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        run("aim z", "use", "tick 20", "aim 0 1.5 20", "release", "tick 1");
        GreaterPhantomArrowEntity second = server(GreaterPhantomArrowEntity.class).get(1);
        assertTrue(homing(second));
        mob("z").m_6469_(net.minecraft.world.damagesource.DamageSource.of("minecraft:generic", null, null), 100);
        run("tick 1");
        // After z takes 100 damage, one tick is enough for the second arrow to drop its dead
        // target.
        assertFalse(homing(second));
    }

    @Test
    void aMobShooterHomesOnItsOwnTarget() {
        run("mob archer 5 0 0", "mob z 6 0 10");
        Mob archer = mob("archer");
        archer.setTarget(mob("z"));
        GenericArrowEntity arrow = GenericArrowEntity.TYPE.m_20615_(host.level);
        arrow.m_6034_(5, 1.5, 0);
        arrow.m_20256_(new Vec3(0, 0, 2));
        // Calls onShootEnd directly with a mob shooter and a hand-built arrow, with no player
        // involved. The 128 is passed to PhantomArrow as it stands.
        new PhantomArrow(128).onShootEnd(archer, arrow);
        assertTrue(arrow.m_213877_());
        // The original arrow is removed, and the replacement homes on the target set on the
        // archer.
        assertTrue(homing(server(GreaterPhantomArrowEntity.class).get(0)));
        assertTrue(run("tick 20").contains("hurt z by"));
    }

    @Test
    void danmakuReplacesTheArrowWithABulletOfItsColour() {
        // danmaku_battle_red swaps the arrow for a red CIRCLE bullet that deals 2.00 of
        // youkaishomecoming:danmaku damage.
        run("ammo 3", "mob z 0 0 10", "hold copper_bow", "upgrade danmaku_battle_red", "aim z", "use", "tick 20", "release");
        ItemDanmakuEntity bullet = server(ItemDanmakuEntity.class).get(0);
        assertTrue(server(GenericArrowEntity.class).isEmpty());
        assertEquals(YHDanmaku.Bullet.CIRCLE.get(DyeColor.RED), bullet.getItem().m_41720_());
        assertTrue(run("tick 5").contains("hurt z by 2.00 (youkaishomecoming:danmaku)"));
        // Each of the 16 dye colours maps to a distinct bullet item.
        assertEquals(16, Arrays.stream(DyeColor.values()).map(YHDanmaku.Bullet.CIRCLE::get).distinct().count());
        run("hold copper_bow", "upgrade danmaku_battle_blue", "upgrade split_cluster", "aim 0 1.5 10", "use", "tick 20", "release");
        List<Double> xs = server(ItemDanmakuEntity.class).stream().map(b -> (double) Math.round(b.m_20184_().f_82479_ * 100) / 100).sorted().toList();
        // split_cluster also fans blue bullets. Their x speeds, rounded to two places, are -0.47,
        // 0 and 0.47, symmetric about the aim.
        assertEquals(List.of(-0.47, 0.0, 0.47), xs);
    }
}
