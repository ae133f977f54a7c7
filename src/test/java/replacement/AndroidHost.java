/*
 * Makes OkHttp choose its platform under the real VM name, then shows Retrofit the name Dalvik
 * only while its Platform class initializes.
 */
package replacement;

/**
 * Host setup for tests and the Start run: on Android, Retrofit hands each reply to the main thread;
 * it decides that once, from java.vm.name ("Dalvik"). This makes Retrofit take its Android path on
 * this JVM while OkHttp keeps its JVM one (its platform is fixed first). Call before the app's
 * first request.
 */
public final class AndroidHost {

    /**
     * Synchronized so that concurrent calls cannot interleave saving and restoring the
     * process-wide property.
     */
    public static synchronized void prepare() throws Exception {
        ClassLoader loader = AndroidHost.class.getClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader).getMethod("get").invoke(null);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // A class initializes once per loader, so later calls leave Retrofit's platform choice
            // unchanged.
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
