// Stand-in for the ads SDK's privacy defaults (AppComponent's object graph; nothing builds it).
package privacy;

public final class PrivacyDefaults {
    public static final Object CONSENT = null;
}
