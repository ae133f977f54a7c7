/*
 * Builds a Context whose resources use a given language. setLocale saves the code to default
 * SharedPreferences and then calls wrap, and getLanguage reads the saved code back.
 */
package app.clicks;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Wraps a Context so its resources resolve in a chosen language, with the layout direction that
 * language reads in. setLocale also remembers the language under the key LocaleSelector writes.
 */
public final class LocaleContextWrapper extends ContextWrapper {
    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // This changes the process-wide default, which getLanguage also falls back to when nothing
        // is saved.
        Locale.setDefault(locale);
        // Copied so the base context's own configuration stays as it was.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // A right-to-left language such as Arabic gets a right-to-left layout.
        config.setLayoutDirection(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(config));
    }

    public static Context setLocale(Context context, String languageCode) {
        // apply() saves in the background, but the in-memory value is visible at once to
        // getLanguage.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, languageCode).apply();
        return wrap(context, languageCode);
    }

    // The language last set through setLocale, else the default locale's.
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }
}
