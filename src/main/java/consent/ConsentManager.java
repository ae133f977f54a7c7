/*
 * Holds the ConsentInformation that the User Messaging Platform returns for a context. The static
 * instance field is public and is never assigned by this class itself.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Process-wide holder of the consent SDK's ConsentInformation, created by MainActivity on first
 * use.
 */
public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        // Fetched once in the constructor and kept in a final field.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
