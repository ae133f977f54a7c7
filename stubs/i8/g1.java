// Stand-in for one of the measurement SDK's queued tasks (minified i8.g1); never run.
package i8;

import android.os.Bundle;

public class g1 {
    public g1(h2_2 measurement, String origin, String name, Bundle value) {
    }
}
