// Stand-in for the ads SDK's request configuration parcel.
package mobileads;

import com.google.android.gms.ads.RequestConfiguration;

public class RequestConfigurationParcel {
    public RequestConfigurationParcel(RequestConfiguration configuration) {
    }
}
