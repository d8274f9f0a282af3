// Stands in for Dropbox file storage as dropbox-core-sdk 3.1.5 talks to it (content host; reached through
// DropboxRouting): POST /2/files/upload stores the body under the path of the Dropbox-API-Arg header (each upload
// replaces the file: the app's only write mode is overwrite) and answers the file's metadata; POST
// /2/files/download answers the bytes with the metadata in the Dropbox-API-Result header, or a 409 path/not_found
// error. Every request needs a bearer token (any non-empty one: the sign-in stand-in makes them up).
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DropboxServer extends LocalServer {

    private static class StoredFile {
        final String pathDisplay;
        final byte[] contenuto;
        final String id;
        final String rev;
        final String modificato;

        StoredFile(String pathDisplay, byte[] contenuto, String id, String rev) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.pathDisplay = pathDisplay;
            this.contenuto = contenuto;
            this.id = id;
            this.rev = rev;
            this.modificato = iso.format(new Date());
        }

        String metadata() {
            JsonObject json = new JsonObject();
            json.addProperty(".tag", "file");
            json.addProperty("name", pathDisplay.substring(pathDisplay.lastIndexOf('/') + 1));
            json.addProperty("id", id);
            json.addProperty("client_modified", modificato);
            json.addProperty("server_modified", modificato);
            json.addProperty("rev", rev);
            json.addProperty("size", contenuto.length);
            json.addProperty("path_lower", pathDisplay.toLowerCase(Locale.ROOT));
            json.addProperty("path_display", pathDisplay);
            return json.toString();
        }
    }

    // lower-cased path -> file (Dropbox paths are case-insensitive)
    private final Map<String, StoredFile> files = new HashMap<>();
    private long revisioni;

    public static DropboxServer start(int port) throws IOException {
        DropboxServer s = new DropboxServer();
        s.listen(port);
        return s;
    }

    /** Stores a file as an upload would, e.g. a backup for the app to download. */
    public synchronized void putFile(String path, byte[] contenuto) {
        StoredFile vecchio = files.get(path.toLowerCase(Locale.ROOT));
        String id = vecchio != null ? vecchio.id : "id:stand-in-" + (files.size() + 1);
        files.put(path.toLowerCase(Locale.ROOT), new StoredFile(path, contenuto.clone(), id, String.format("%09x", ++revisioni)));
    }

    /** The bytes stored at the path (case-insensitive), or null. */
    public synchronized byte[] getFile(String path) {
        StoredFile f = files.get(path.toLowerCase(Locale.ROOT));
        return f == null ? null : f.contenuto.clone();
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/2/files/upload", only("POST", new Handler() {
            @Override
            void handle(HttpExchange ex, String path) throws IOException {
                byte[] contenuto = readBody(ex);
                String metadata;
                synchronized (DropboxServer.this) {
                    putFile(path, contenuto);
                    metadata = files.get(path.toLowerCase(Locale.ROOT)).metadata();
                }
                respond(ex, 200, "application/json", metadata);
            }
        }));
        server.createContext("/2/files/download", only("POST", new Handler() {
            @Override
            void handle(HttpExchange ex, String path) throws IOException {
                StoredFile f;
                synchronized (DropboxServer.this) {
                    f = files.get(path.toLowerCase(Locale.ROOT));
                }
                if (f == null) {
                    respond(ex, 409, "application/json",
                            "{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
                    return;
                }
                ex.getResponseHeaders().set("Dropbox-API-Result", f.metadata());
                respond(ex, 200, "application/octet-stream", f.contenuto);
            }
        }));
    }

    /** Checks the bearer token and reads the path from the Dropbox-API-Arg header before handing on. */
    private abstract static class Handler implements HttpHandler {
        abstract void handle(HttpExchange ex, String path) throws IOException;

        @Override
        public void handle(HttpExchange ex) throws IOException {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                respond(ex, 401, "application/json",
                        "{\"error_summary\":\"invalid_access_token/\",\"error\":{\".tag\":\"invalid_access_token\"}}");
                return;
            }
            String arg = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JsonObject json = arg == null ? null : JsonParser.parseString(arg).getAsJsonObject();
            if (json == null || !json.has("path") || !json.get("path").getAsString().startsWith("/")) {
                respond(ex, 400, "text/plain", "Error in call: missing or malformed path in Dropbox-API-Arg");
                return;
            }
            handle(ex, json.get("path").getAsString());
        }
    }
}
