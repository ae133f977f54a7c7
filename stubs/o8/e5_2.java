// Stand-in for the measurement SDK's internal scion interface (minified o8.e5_2); analytics record nothing.
package o8;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface e5_2 {
    long c();

    String f();

    String g();

    String j();

    String k();

    int m(String propertyName);

    void q0(String userId);

    List r0(String origin, String propertyFilter);

    Map s0(String origin, String propertyFilter, boolean includeInternal);

    void t0(Bundle defaultParams);

    void u(String propertyName);

    void u0(String origin, String eventName, Bundle eventParams);

    void v0(String origin, String propertyName, Bundle propertyValue);
}
