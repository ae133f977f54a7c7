// Test-side front for the replacement servers (not app code): an HTTPS server on port 443 of the address the
// JVM hosts file (-Djdk.net.hosts.file) gives a host the app names, with the test key store, which the JVM
// also trusts (-Djavax.net.ssl.trustStore).
package replacement;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementHttps {

    public static HttpsServer create(String host) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        server.setExecutor(Executors.newCachedThreadPool());
        return server;
    }

    /** TLS with the test key store's certificate (the key store is also the JVM trust store). */
    public static SSLContext ssl() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        return ssl;
    }
}
