// Stand-in for the Play Billing pending-purchases parameters (zzbx).
package com.android.billingclient.api;

public final class zzbx {
}
