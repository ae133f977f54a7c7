// Stand-in for the messaging SDK's RemoteMessage: the message bundle, its data payload and its
// notification part (null without "gcm.notification.body").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public final String getFrom() {
        return bundle.getString("from");
    }

    public final Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Unlike the SDK, collapse_key and message_type stay in the data map here.
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
        return data;
    }

    public final Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public final String getBody() {
            return body;
        }
    }
}
