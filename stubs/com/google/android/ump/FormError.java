// Stand-in for the consent SDK (UMP) FormError.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
