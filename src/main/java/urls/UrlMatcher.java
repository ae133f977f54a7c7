/*
 * Reports whether a field's text contains a site key.
 */
package urls;

import android.widget.EditText;

/**
 * Tells whether the link typed into a field belongs to a site: the text contains the site's key
 * (a host such as "tiktok.com" or a part of one such as "pin").
 */
public final class UrlMatcher {

    public static boolean matches(EditText input, String key) {
        // The match is a plain, case-sensitive substring test. "TikTok.com" does not match
        // "tiktok.com", while "pin" matches any text containing those letters, such as "spinner".
        return input.getText().toString().contains(key);
    }
}
