// Stand-in for the ads SDK's presized-list helper (AppComponent's object graph; nothing builds it).
package collect;

import java.util.ArrayList;
import java.util.List;

public final class PresizedLists {
    public static final Object DEFAULT_FACTORY = null;

    public static List create(int size) {
        return new ArrayList(size);
    }
}
