// Stand-in for the measurement SDK's client (minified i8.h2_2): records nothing, runs no task.
package i8;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class h2_2 {
    /** Queues a task; nothing is recorded here. */
    public void b(Object task) {
    }

    public int c(String propertyName) {
        return 0;
    }

    public long d() {
        return 0L;
    }

    public List f(String origin, String propertyFilter) {
        return Collections.emptyList();
    }

    public Map g(String origin, String propertyFilter, boolean includeInternal) {
        return Collections.emptyMap();
    }
}
