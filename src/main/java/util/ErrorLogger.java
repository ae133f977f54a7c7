/*
 * Adds the error's message to the caller's StringBuilder, which changes it, then logs it; a null
 * message is written as "null".
 */
package util;

import android.util.Log;

/** Logs a failed call: the message started in prefix, followed by the error's own message. */
public final class ErrorLogger {
    public static void log(Throwable error, StringBuilder prefix, String tag) {
        prefix.append(error.getMessage());
        Log.d(tag, prefix.toString());
    }
}
