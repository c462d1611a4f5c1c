/*
 * Client-side tests that drive the host with text commands and then read what the client would
 * show. They check the model property values of the held bow or crossbow, the lines the hand
 * renderer records, the player's arm pose, and the flight settings of client copies of fired
 * arrows. Each test builds its state through run, then inspects the client objects directly.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.FlightControlFeature;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {

    /**
     * Looks up the property registered under id for the held stack's m_41720_ and calls it. When
     * withEntity is false no entity is passed, so the value cannot depend on the holder.
     */
    private float property(String id, boolean withEntity) {
        ItemStack stack = host.localPlayer.m_21205_();
        return ItemProperties.getProperty(stack.m_41720_(), ResourceLocation.parse(id)).call(stack, host.client, withEntity ? host.localPlayer : null, 0);
    }

    /**
     * Renders both hands for the local player and returns the lines the renderer recorded. Tests
     * compare these strings exactly, so their format matters.
     */
    private List<String> drawn() {
        ItemInHandRenderer renderer = new ItemInHandRenderer();
        renderer.renderHandsWithItems(0, new PoseStack(), null, host.localPlayer, 15);
        return renderer.drawn;
    }

    private HumanoidModel.ArmPose pose() {
        return PlayerRenderer.getArmPose(host.localPlayer, InteractionHand.MAIN_HAND);
    }

    @Test
    void modelPropertiesOfTheModsBowsAndCrossbows() {
        // Copper bow: 5 ticks give pull 0.25 and 10 ticks give 0.5. That is 0.05 per tick,
        // consistent with a full draw at 20 ticks.
        run("ammo 3", "hold copper_bow", "use", "tick 5");
        assertEquals(0.25f, property("pull", true));
        assertEquals(1, property("pulling", true));
        run("tick 5");
        assertEquals(0.5f, property("pull", true));
        run("release");
        assertEquals(0, property("pulling", true));
        // The crossbow also reads pull 0.5 after 10 ticks and is not yet charged. 25 ticks in all
        // plus a release load it.
        run("hold copper_crossbow", "use", "tick 10");
        assertEquals(0.5f, property("pull", true));
        assertEquals(1, property("pulling", true));
        assertEquals(0, property("charged", true));
        run("tick 15", "release");
        // Charged is read with no entity and still gives 1.
        assertEquals(1, property("charged", false));
        // Once loaded, pull and pulling both read 0, so their sum is checked in one assertion.
        assertEquals(0, property("pull", true) + property("pulling", true));
        // Item f_42717_ has no pull property at all, so the lookup returns null instead of a
        // default.
        assertNull(ItemProperties.getProperty(Items.f_42717_, ResourceLocation.parse("pull")));
    }

    @Test
    void theModsCrossbowIsDrawnAsACrossbow() {
        run("ammo 3", "hold copper_bow");
        String plain = drawn().get(0);
        run("hold copper_crossbow", "hold copper_bow offhand");
        // With an uncharged crossbow in the main hand and a bow in the offhand, two lines are
        // expected. The right-hand line is identical to the bare bow's. The left-hand line reuses
        // plain's matrix part with 0.56 mirrored to -0.56.
        assertEquals(List.of(plain, "FIRST_PERSON_LEFT_HAND leftHand=true" + plain.substring(plain.indexOf(" matrix")).replace("0.56", "-0.56")), drawn());
        run("use", "tick 5");
        List<String> early = drawn();
        // While the crossbow is in use, only the right hand is drawn.
        assertEquals(1, early.size());
        assertTrue(early.get(0).startsWith("FIRST_PERSON_RIGHT_HAND leftHand=false"));
        run("tick 5");
        // Five more ticks change the drawn line, so the charging animation follows use time.
        assertNotEquals(early, drawn());
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_CHARGE, pose());
        run("tick 15", "release");
        List<String> charged = drawn();
        assertEquals(1, charged.size());
        assertNotEquals(plain, charged.get(0));
        // Once loaded the pose is CROSSBOW_HOLD. The next use fires and the pose falls back to
        // ITEM.
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_HOLD, pose());
        run("use");
        assertEquals(HumanoidModel.ArmPose.ITEM, pose());
    }

    @Test
    void nothingDrawnWhileScopingAndNoPoseWhileSwinging() {
        run("ammo 3", "hold copper_crossbow", "use", "tick 25", "release");
        // With f_20911_ set directly, the pose is ITEM even though a loaded crossbow is held.
        host.localPlayer.f_20911_ = true;
        assertEquals(HumanoidModel.ArmPose.ITEM, pose());
        // With scoping set, the renderer records no line at all.
        host.localPlayer.scoping = true;
        assertTrue(drawn().isEmpty());
    }

    @Test
    void theClientCopyGetsTheSameFlightControl() {
        // Fires one shot from the shulker bow and then one from the poseidon bow. The client list
        // is expected to hold their two copies in that order.
        run("ammo 3", "hold shulker_bow", "use", "tick 20", "release", "hold poseidon_bow", "use", "tick 20", "release");
        List<GenericArrowEntity> copies = host.client.entities().stream().filter(e -> e instanceof GenericArrowEntity)
                .map(e -> (GenericArrowEntity) e).toList();
        assertEquals(2, copies.size());
        FlightControlFeature shulker = copies.get(0).features.flight(), poseidon = copies.get(1).features.flight();
        // The shulker copy has gravity 0, inertia 1 in air and in water, and a life of 40 ticks.
        assertEquals(List.of(0.0, 1.0, 1.0, 40.0), List.of(shulker.gravity, shulker.inertia, shulker.water_inertia, (double) shulker.life));
        // The poseidon copy gets its own control rather than the shared INSTANCE, with water
        // inertia equal to air inertia.
        assertNotEquals(FlightControlFeature.INSTANCE, poseidon);
        assertEquals(poseidon.inertia, poseidon.water_inertia);
        // The client copy has the same m_20148_ as the server arrow, which ties the two together.
        assertEquals(server(GenericArrowEntity.class).get(0).m_20148_(), copies.get(0).m_20148_());
    }
}
