// Stand-in for the consent SDK (UMP) internals: a(ctx).b() = getConsentInformation,
// a(ctx).c().e(activity, listener) = showPrivacyOptionsForm. No form exists, so it reports
// dismissed with no error at once.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;

public final class zza {
    private static final zzj information = new zzj();

    public static zza a(Context context) {
        return new zza();
    }

    public final zzj b() {
        return information;
    }

    public final zza c() {
        return this;
    }

    public final void e(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
