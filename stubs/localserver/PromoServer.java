// Stands in for the promo (ad) service MainActivity.promoIfNeeded reads (GET /service/promo_new): a plain stand-in
// answering the promo last given through setPromo as {"should_nag","title","content","url"}; none given: no nag.
package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public class PromoServer extends LocalServer {

    private JsonObject promo = promo(false, null, null, null);

    public static PromoServer start(int port) throws IOException {
        PromoServer s = new PromoServer();
        s.listen(port);
        return s;
    }

    public synchronized void setPromo(boolean shouldNag, String title, String content, String url) {
        promo = promo(shouldNag, title, content, url);
    }

    private static JsonObject promo(boolean shouldNag, String title, String content, String url) {
        JsonObject json = new JsonObject();
        json.addProperty("should_nag", shouldNag);
        json.addProperty("title", title);
        json.addProperty("content", content);
        json.addProperty("url", url);
        return json;
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/service/promo_new", only("GET", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String json;
                synchronized (PromoServer.this) {
                    json = promo.toString();
                }
                respond(ex, 200, "application/json", json);
            }
        }));
    }
}
