// Stand-in for the ads SDK's runtime flag store: every flag is off.
package mobileads;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(Object flag) {
            return Boolean.FALSE;
        }
    }
}
