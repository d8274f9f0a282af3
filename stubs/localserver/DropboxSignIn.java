// Stands in for Dropbox's sign-in in the browser: given the browser Intent that the SDK's
// com.dropbox.core.android.AuthActivity starts (https://<web host>/1/connect?k=<app key>&...&state=<state>), it
// answers as the browser would after the user allows access: the db-<app key>://1/connect redirect Intent with an
// OAuth2 token it makes up, the uid and the same state. Handed back to AuthActivity (onNewIntent, e.g. through
// Robolectric's ActivityController.newIntent), the SDK's own code checks the state and takes the token, which
// Auth.getOAuth2Token() then returns.
package localserver;

import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

public final class DropboxSignIn {

    private DropboxSignIn() {
    }

    /** The redirect Intent for the sign-in request, carrying a newly made-up token. */
    public static Intent redirect(Intent browserIntent) {
        return redirect(browserIntent, "stand-in-" + UUID.randomUUID(), "1");
    }

    public static Intent redirect(Intent browserIntent, String token, String uid) {
        Uri request = browserIntent.getData();
        String appKey = request == null ? null : request.getQueryParameter("k");
        String state = request == null ? null : request.getQueryParameter("state");
        if (!Intent.ACTION_VIEW.equals(browserIntent.getAction()) || appKey == null || state == null
                || !"/1/connect".equals(request.getPath())) {
            throw new IllegalArgumentException("not a Dropbox sign-in request: " + browserIntent);
        }
        Uri redirect = new Uri.Builder().scheme("db-" + appKey).authority("1").path("/connect")
                .appendQueryParameter("oauth_token", "oauth2:")
                .appendQueryParameter("oauth_token_secret", token)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("state", state)
                .build();
        return new Intent(Intent.ACTION_VIEW, redirect);
    }
}
