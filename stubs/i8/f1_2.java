// Stand-in for one of the measurement SDK's queued tasks (minified i8.f1_2); never run.
package i8;

import android.os.Bundle;

public class f1_2 {
    public f1_2(h2_2 measurement, Bundle params) {
    }
}
