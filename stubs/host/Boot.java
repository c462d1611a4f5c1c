// Stand-in host: entry point that starts weaving, then hands on to host.Host by reflection.
package host;

import java.lang.reflect.InvocationTargetException;

public final class Boot {
    public static void main(String[] args) throws Throwable {
        Weaving.halt = true;
        Weaving.start();
        try {
            Class.forName("host.Host").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
