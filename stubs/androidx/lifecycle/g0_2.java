// Stand-in for the video player SDK's minified helper object that DailymotionPlayer stores in
// PlayerWebView.eventFactory (R8 placed it under androidx.lifecycle); the PlayerWebView stand-in does not use it.
package androidx.lifecycle;

public class g0_2 {
}
