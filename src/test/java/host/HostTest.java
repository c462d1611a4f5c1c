package host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;

/** A fresh world of the example's host for each test; the mod is loaded once, with both optional mods. */
abstract class HostTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Host host;

    HostTest() {
        try {
            Host.load(Set.of());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        host = new Host(new PrintStream(out, true));
    }

    /** Runs the commands; what they printed. */
    String run(String... commands) {
        out.reset();
        for (String c : commands) host.run(c);
        return out.toString();
    }

    /** Draws the held weapon for the given ticks and lets go. */
    String shoot(int ticks) {
        return run("use", "tick " + ticks, "release");
    }

    <T extends Entity> List<T> server(Class<T> type) {
        return host.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
