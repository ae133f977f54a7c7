package common;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentInformation;

/**
 * Process-wide holder of the consent SDK's ConsentInformation, created by MainActivity on first
 * use.
 */
public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        this.consentInformation = zza.a(context).b();
    }
}
