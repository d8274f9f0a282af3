// Stands in for the network path to Dropbox's servers: installs, once per JVM, a java.net.URL stream handler
// factory that sends https URLs whose host ends with "dropboxapi.com" to http://127.0.0.1:<port> (the DropboxServer
// stand-in), keeping the path and query; every other URL keeps the JDK's own handlers. The SDK then gets an
// HttpURLConnection instead of an HttpsURLConnection: it skips certificate pinning and logs a warning.
package localserver;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public final class DropboxRouting {

    // Kept in system properties, not statics: a Robolectric sandbox loads this class again in its own class loader,
    // while the factory is one per JVM.
    private static final String PORT = "localserver.dropbox.port";
    private static final String INSTALLED = "localserver.dropbox.routing";

    private DropboxRouting() {
    }

    /** Routes Dropbox API hosts to the given server from now on (installing the factory on the first call). */
    public static void install(DropboxServer server) {
        install(server.getPort());
    }

    public static synchronized void install(int port) {
        System.setProperty(PORT, String.valueOf(port));
        synchronized (System.getProperties()) {
            if (System.getProperty(INSTALLED) != null) {
                return;
            }
            final URL jdkHttps;
            try {
                // A URL made before the factory is set keeps the JDK's https handler; URLs made against it as
                // context inherit that handler.
                jdkHttps = new URL("https://127.0.0.1/");
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            final URLStreamHandler https = new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return target(u).openConnection();
                }

                @Override
                protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                    return target(u).openConnection(p);
                }

                private URL target(URL u) throws MalformedURLException {
                    String host = u.getHost().toLowerCase();
                    if (host.endsWith(".dropboxapi.com") || host.equals("dropboxapi.com")) {
                        return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), u.getFile());
                    }
                    return new URL(jdkHttps, u.toExternalForm());
                }
            };
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    return "https".equalsIgnoreCase(protocol) ? https : null;
                }
            });
            System.setProperty(INSTALLED, "true");
        }
    }
}
