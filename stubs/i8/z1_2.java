// Stand-in for one of the measurement SDK's queued tasks (minified i8.z1_2); never run.
package i8;

import android.os.Bundle;

public class z1_2 {
    public z1_2(h2_2 measurement, String origin, String name, Bundle params, boolean fixed) {
    }
}
