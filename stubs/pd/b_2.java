// Shim: Java-WebSocket's WebSocketClient under its minified name (k() = connect(), m(Exception) = onError).
package pd;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public abstract class b_2 extends WebSocketClient {
    public b_2(URI uri) {
        super(uri);
    }

    public void k() {
        connect();
    }

    public void m(Exception exc) {
    }

    @Override
    public void onError(Exception ex) {
        m(ex);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }
}
