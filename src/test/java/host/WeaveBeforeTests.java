// Stand-in host: starts weaving before JUnit discovers tests; fails the run if any class failed to weave.
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class WeaveBeforeTests implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Weaving.start();
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Weaving.check();
    }
}
