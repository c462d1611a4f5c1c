// Stand-in host: boots Mixin and weaves every class the JVM loads afterwards.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Weaving implements ClassFileTransformer {
    private static final String[] SKIP = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.", "com.google.", "org.junit.", "junit.", "org.apiguardian.", "org.opentest4j.",
        "net.bytebuddy.", "org.slf4j.", "org.jetbrains.", "org.joml."};
    private static final String[] OWN = {"host.Weaving", "host.MixinService", "host.GlobalProperties", "host.Boot"};
    private static boolean started;
    /** Set by Boot: halt the JVM (exit code 1) on the first weaving failure. */
    static volatile boolean halt;
    private static volatile Throwable failure;
    private final IMixinTransformer mixin;

    private Weaving(IMixinTransformer mixin) {
        this.mixin = mixin;
    }

    /** Starts weaving once; later calls only check for a recorded failure. */
    public static synchronized void start() {
        if (!started) {
            started = true;
            Instrumentation instrumentation = ByteBuddyAgent.install();
            MixinBootstrap.init();
            Mixins.addConfiguration("archery_addition.mixins.json");
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
            instrumentation.addTransformer(new Weaving(MixinService.factory.createTransformer()));
        }
        check();
    }

    /** Throws if any class failed to weave. */
    public static void check() {
        Throwable t = failure;
        if (t != null) throw new IllegalStateException("mixin weaving failed: " + t, t);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null) return null;
        String dot = name.replace('/', '.');
        for (String prefix : SKIP) if (dot.startsWith(prefix)) return null;
        for (String own : OWN) if (dot.equals(own) || dot.startsWith(own + "$")) return null;
        try {
            return mixin.transformClassBytes(dot, dot, bytes);
        } catch (Throwable t) {
            System.err.println("Stand-in host: weaving " + dot + " failed:");
            t.printStackTrace();
            System.err.flush();
            if (failure == null) failure = t;
            if (halt) Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
