/*
 * Toast helpers. The success, error, warning and info variants all build the same plain short
 * toast. create instead builds a TextView with colours, an optional tinted icon and the shared
 * typeface.
 */
package toast;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.R;

/** Short toasts used across the app: plain ones, by kind, and one with an icon and colours. */
public final class ToastHelper {
    /** Typeface for the custom toast; the system default when null. */
    public static Typeface typeface;

    public static Toast makeText(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The resource id is resolved to text first, so both overloads end in the same String version.
     */
    public static Toast makeText(Context context, int messageRes) {
        return makeText(context, context.getString(messageRes));
    }

    /**
     * The kind only names the call site; the toast itself looks the same as makeText's.
     */
    public static Toast makeSuccess(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast makeError(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast makeWarning(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast createInfoToast(Context context, String message) {
        return makeText(context, message);
    }

    /** Told when a site the app lists is not supported yet. */
    public static Toast createUnavailableToast(Context context) {
        return makeText(context, R.string.site_not_available);
    }

    /** A toast showing the icon tinted with tintColor and the message in textColor. */
    public static Toast create(Context context, String message, Drawable icon, int tintColor, int textColor) {
        // A single TextView is the toast's entire content, with no layout around it.
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setTypeface(typeface);
        // Without an icon the toast shows only the coloured text.
        if (icon != null) {
            // setTint changes the Drawable object that was passed in.
            icon.setTint(tintColor);
            // The icon is placed before the text at its intrinsic size.
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        // Building the Toast with setView instead of makeText is what lets the custom TextView be
        // shown.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
