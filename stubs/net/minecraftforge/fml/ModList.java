// Stand-in for Forge's ModList: which mods are loaded; the host sets it at start.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance;
    private final Set<String> loaded;

    public ModList(Set<String> loaded) {
        this.loaded = loaded;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modid) {
        return loaded.contains(modid);
    }
}
