/**
 * Stand-in for the Pgyer SDK 3.x crash manager (com.pgyersdk; not served by Maven Central). The
 * crash-report service can't be had from here, so register only remembers the settings: nothing
 * is reported and the default uncaught-exception handler is left as it is.
 */
package com.pgyersdk.crash;

public class PgyCrashManager {
    private static boolean registered;
    private static boolean ignoreDefaultHandler;

    public static void register() {
        registered = true;
    }

    public static void setIsIgnoreDefaultHander(boolean ignore) {
        ignoreDefaultHandler = ignore;
    }
}
