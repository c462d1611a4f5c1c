// Stand-in for Minecraft's MutableComponent: a translated key resolves against the mod's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();

    static {
        // Keys resolve only against the mod's en_us.json, loaded once when the class loads, and
        // class loading fails if that file is absent; Minecraft uses the game's current language.
        try (Reader in = new InputStreamReader(MutableComponent.class.getClassLoader()
                .getResourceAsStream("assets/archery_addition/lang/en_us.json"), StandardCharsets.UTF_8)) {
            LANG.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {
            }.getType()));
        } catch (Exception e) {
            throw new IllegalStateException("en_us.json unreadable", e);
        }
    }

    private final String text;
    private final boolean translate;
    private final Object[] args;

    MutableComponent(String text, boolean translate, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public String getString() {
        if (!translate) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return String.format(LANG.getOrDefault(text, text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
