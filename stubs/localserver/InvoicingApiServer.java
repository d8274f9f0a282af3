// Stands in for the invoicing web API that ImportDataActivity.importFromFattureInCloud calls
// (POST /v1/acquisti/lista and /v1/fatture/lista): it holds purchases and invoices per account (api_uid + api_key)
// and answers, for the account and year sent, {"lista_documenti":[...]} with the fields the app reads, values as
// strings; unknown credentials get an error object without "lista_documenti".
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InvoicingApiServer extends LocalServer {

    private static class Documento {
        final int anno;
        final JsonObject json;

        Documento(Date data, String id, JsonObject json) {
            Calendar c = Calendar.getInstance();
            c.setTime(data);
            this.anno = c.get(Calendar.YEAR);
            json.addProperty("data", new SimpleDateFormat("d/M/yyyy", Locale.ITALY).format(data));
            json.addProperty("id", id);
            this.json = json;
        }
    }

    // account (api_uid + "\n" + api_key) -> documents
    private final Map<String, List<Documento>> acquisti = new HashMap<>();
    private final Map<String, List<Documento>> fatture = new HashMap<>();

    public static InvoicingApiServer start(int port) throws IOException {
        InvoicingApiServer s = new InvoicingApiServer();
        s.listen(port);
        return s;
    }

    /** Adds a purchase to the account (creating the account); its year is the year of {@code data}. */
    public synchronized void aggiungiAcquisto(String apiUid, String apiKey, Date data, String id, String descrizione,
                                              double importoTotale, double importoIva, double importoNetto) {
        JsonObject json = new JsonObject();
        json.addProperty("descrizione", descrizione);
        json.addProperty("importo_totale", String.valueOf(importoTotale));
        json.addProperty("importo_iva", String.valueOf(importoIva));
        json.addProperty("importo_netto", String.valueOf(importoNetto));
        aggiungi(acquisti, apiUid, apiKey, new Documento(data, id, json));
    }

    /** Adds an invoice to the account (creating the account); its year is the year of {@code data}. */
    public synchronized void aggiungiFattura(String apiUid, String apiKey, Date data, String id, String nome,
                                             double importoNetto) {
        JsonObject json = new JsonObject();
        json.addProperty("nome", nome);
        json.addProperty("importo_netto", String.valueOf(importoNetto));
        aggiungi(fatture, apiUid, apiKey, new Documento(data, id, json));
    }

    private void aggiungi(Map<String, List<Documento>> dove, String apiUid, String apiKey, Documento d) {
        String account = apiUid + "\n" + apiKey;
        if (!acquisti.containsKey(account)) {
            acquisti.put(account, new ArrayList<Documento>());
            fatture.put(account, new ArrayList<Documento>());
        }
        dove.get(account).add(d);
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/v1/acquisti/lista", only("POST", lista(acquisti)));
        server.createContext("/v1/fatture/lista", only("POST", lista(fatture)));
    }

    private HttpHandler lista(final Map<String, List<Documento>> documenti) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String account;
                int anno;
                try {
                    JsonObject richiesta = JsonParser.parseString(readText(ex)).getAsJsonObject();
                    account = richiesta.get("api_uid").getAsString() + "\n" + richiesta.get("api_key").getAsString();
                    anno = richiesta.get("anno_competenza").getAsInt();
                } catch (RuntimeException e) {
                    respond(ex, 400, "application/json", errore("malformed request: " + e.getMessage()));
                    return;
                }
                JsonArray lista = new JsonArray();
                synchronized (InvoicingApiServer.this) {
                    List<Documento> delAccount = documenti.get(account);
                    if (delAccount == null) {
                        respond(ex, 401, "application/json", errore("invalid api_uid or api_key"));
                        return;
                    }
                    for (Documento d : delAccount) {
                        if (d.anno == anno) {
                            lista.add(d.json.deepCopy());
                        }
                    }
                }
                JsonObject risposta = new JsonObject();
                risposta.add("lista_documenti", lista);
                respond(ex, 200, "application/json", risposta.toString());
            }
        };
    }

    private static String errore(String messaggio) {
        JsonObject json = new JsonObject();
        json.addProperty("error", messaggio);
        return json.toString();
    }
}
