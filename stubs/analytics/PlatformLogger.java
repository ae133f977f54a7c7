// Stand-in for the analytics call that logs which platform's dialog was opened: records nothing.
package analytics;

public final class PlatformLogger {
    public static void log(String platform) {
    }
}
