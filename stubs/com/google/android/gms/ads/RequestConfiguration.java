// Stand-in for the ads SDK's RequestConfiguration: nothing set (-1).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
