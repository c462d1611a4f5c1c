// Stand-in for Minecraft's DamageType, read from data/<ns>/damage_type/<id>.json as a datapack would.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public record DamageType(String msgId, float exhaustion) {

    public static DamageType load(ResourceLocation id) {
        String path = "data/" + id.namespace() + "/damage_type/" + id.path() + ".json";
        try (InputStream in = DamageType.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            // Reads only message_id and exhaustion; scaling, effects and death message type are
            // dropped.
            return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
        } catch (Exception e) {
            throw new IllegalStateException("Bad damage type " + path, e);
        }
    }
}
