// Stand-in for the consent SDK (UMP) FormError: a = message.
package com.google.android.ump;

public final class FormError {
    public final String a;

    public FormError(String message) {
        this.a = message;
    }
}
