// Stand-in for the messaging SDK's RemoteMessage (minified gb.c0_2): t = the message bundle,
// p() = data payload, q() = notification part (a = body), null without "gcm.notification.body".
package gb;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class c0_2 {
    public final Bundle t;

    public c0_2(Bundle bundle) {
        this.t = bundle;
    }

    public final Map<String, String> p() {
        Map<String, String> data = new HashMap<>();
        for (String key : t.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, String.valueOf(t.get(key)));
            }
        }
        return data;
    }

    public final Notification q() {
        String body = t.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static final class Notification {
        public final String a;

        Notification(String body) {
            this.a = body;
        }
    }
}
