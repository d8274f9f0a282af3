package localserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class StandInServersTest {

    private static String post(String url, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static JsonObject lista(InvoicingApiServer s, String tipo, String key, int anno) throws Exception {
        String body = "{\"api_uid\":\"u1\",\"api_key\":\"" + key + "\",\"anno_competenza\":" + anno + "}";
        return JsonParser.parseString(post(s.getBaseUrl() + "/v1/" + tipo + "/lista", "text/json", body)).getAsJsonObject();
    }

    @Test
    public void invoicingApiAnswersPerAccountAndYearAndRefusesUnknownCredentials() throws Exception {
        InvoicingApiServer s = InvoicingApiServer.start(0);
        s.aggiungiAcquisto("u1", "k1", new java.util.GregorianCalendar(2023, 2, 5).getTime(), "7", "Toner", 122, 22, 100);
        s.aggiungiAcquisto("u1", "k1", new java.util.GregorianCalendar(2022, 0, 1).getTime(), "6", "Carta", 12.2, 2.2, 10);
        s.aggiungiFattura("u1", "k1", new java.util.GregorianCalendar(2023, 11, 31).getTime(), "9", "Rossi", 500);
        JsonObject acquisto = lista(s, "acquisti", "k1", 2023).getAsJsonArray("lista_documenti").get(0).getAsJsonObject();
        assertEquals(1, lista(s, "acquisti", "k1", 2023).getAsJsonArray("lista_documenti").size());
        assertEquals("5/3/2023 7 Toner 122.0 22.0 100.0", acquisto.get("data").getAsString() + " " + acquisto.get("id").getAsString()
                + " " + acquisto.get("descrizione").getAsString() + " " + acquisto.get("importo_totale").getAsString()
                + " " + acquisto.get("importo_iva").getAsString() + " " + acquisto.get("importo_netto").getAsString());
        JsonObject fattura = lista(s, "fatture", "k1", 2023).getAsJsonArray("lista_documenti").get(0).getAsJsonObject();
        assertEquals("31/12/2023 9 Rossi 500.0", fattura.get("data").getAsString() + " " + fattura.get("id").getAsString()
                + " " + fattura.get("nome").getAsString() + " " + fattura.get("importo_netto").getAsString());
        assertFalse(lista(s, "fatture", "wrong", 2023).has("lista_documenti"));
        s.stop();
    }

    @Test
    public void emailServerRecordsTheAddress() throws Exception {
        EmailServer s = EmailServer.start(0);
        post(s.getBaseUrl() + "/service/email", "application/x-www-form-urlencoded", "email=mario.rossi%40example.it");
        assertEquals("[mario.rossi@example.it]", s.getEmails().toString());
        s.stop();
    }

    @Test
    public void dropboxSignInThenUploadAndDownloadThroughTheSdk() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Auth.startOAuth2Authentication(app, "taxbuddylocal");
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent browser = shadowOf(auth.get()).getNextStartedActivity();
        auth.newIntent(DropboxSignIn.redirect(browser, "made-up", "1"));
        assertEquals("made-up", Auth.getOAuth2Token());

        DropboxServer s = DropboxServer.start(0);
        DropboxRouting.install(s);
        DbxClientV2 client = new DbxClientV2(DbxRequestConfig.newBuilder("dropbox/taxbuddy").build(), Auth.getOAuth2Token());
        byte[] zip = {'P', 'K', 3, 4, 0, 1};
        FileMetadata up = client.files().uploadBuilder("/Backup.zip").withMode(WriteMode.OVERWRITE)
                .uploadAndFinish(new ByteArrayInputStream(zip));
        assertEquals("/backup.zip 6", up.getPathLower() + " " + up.getSize());
        assertArrayEquals(zip, s.getFile("/backup.zip"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals("Backup.zip", client.files().downloadBuilder("/Backup.zip").download(out).getName());
        assertArrayEquals(zip, out.toByteArray());
        try {
            client.files().downloadBuilder("/none.zip").download(out);
            throw new AssertionError("downloaded a missing file");
        } catch (DownloadErrorException e) {
            assertTrue(e.errorValue.getPathValue().isNotFound());
        }
        assertTrue(new URL("https://www.example.org/").openConnection() instanceof HttpsURLConnection);
        s.stop();
    }
}
