// Stand-in for ExoPlayer's DefaultDrmSessionManager internals.
package sessions;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import player.MediaFormat;

public class SessionManager {
    public int prepareCount;
    public Looper looper;
    public final Set<SessionReference> references = new HashSet<>();

    public Session acquire(Looper looper, Object dispatcher, MediaFormat format, boolean placeholder) {
        // Always null in this stub, whereas ExoPlayer's manager returns a session for
        // DRM-protected formats.
        return null;
    }

    public static class SessionReference {
        public boolean released;
        public Session session;
        public Object dispatcher;
        public SessionManager owner;
    }
}
