// Stands in for the e-mail subscription service TransactionsFragment.askForEmailAgain posts to
// (POST /service/email, form body email=...): it records each address it is sent and answers 200.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class EmailServer extends LocalServer {

    private final List<String> emails = new ArrayList<>();

    public static EmailServer start(int port) throws IOException {
        EmailServer s = new EmailServer();
        s.listen(port);
        return s;
    }

    /** The addresses received so far, in order. */
    public synchronized List<String> getEmails() {
        return new ArrayList<>(emails);
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/service/email", only("POST", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String email = null;
                for (String coppia : readText(ex).split("&")) {
                    int uguale = coppia.indexOf('=');
                    if (uguale > 0 && "email".equals(URLDecoder.decode(coppia.substring(0, uguale), "UTF-8"))) {
                        email = URLDecoder.decode(coppia.substring(uguale + 1), "UTF-8");
                    }
                }
                if (email == null) {
                    respond(ex, 400, "text/plain", "missing email");
                    return;
                }
                synchronized (EmailServer.this) {
                    emails.add(email);
                }
                respond(ex, 200, "text/plain", "OK");
            }
        }));
    }
}
