// Stand-in for the consent SDK (UMP) ConsentInformation implementation (zzj).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public final class zzj extends ConsentInformation {
}
