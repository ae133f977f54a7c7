/*
 * Plain static fields with no methods, read and written by screens across the app. Nothing here
 * guards or resets them, so each value lasts for the life of the process unless code changes it.
 */
package adstate;

/**
 * The app's global ad and premium state, shared by every screen. The unit ids are filled from the
 * remote-config defaults once the splash's config fetch completes.
 */
public final class AdState {
    /** Counts ad-eligible actions; an interstitial is due on every third one. */
    public static int adCounter = 1;
    /** Counts video-result clicks up to 4; from then on an interstitial is due on each one. */
    public static int videoCounter;
    /** True while a full-screen ad is on screen. */
    public static boolean adShowing;
    /** True once the user has bought premium (ads removed). */
    public static boolean isPurchased;
    /** Set once the splash interstitial has been shown. */
    public static boolean splashAdDone;
    /** Set when a native ad has been loaded for the language screen. */
    public static boolean nativeLoaded;
    /** The user's consent answer; null until asked. */
    public static Boolean consentGiven;
    /** Platform ("fb", "insta", "x" or "none") to open once the home screen is back. */
    public static String pendingPlatform = "none";

    public static String adUnitId;
    public static String bannerUnitId;
    /**
     * AdManager.loadAd passes this value with every interstitial request.
     */
    public static String interstitialUnitId;
    public static String nativeUnitId;
}
