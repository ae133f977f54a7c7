// Stand-in for the ads SDK's feature flags: all off.
package component;

public class AdFeatureFlags {
    public static final Flag bgInit = new Flag();
    public static final Flag executorInit = new Flag();

    public static class Flag {
        public Object value() {
            return Boolean.FALSE;
        }
    }
}
