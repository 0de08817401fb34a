// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth):
// the options of a Google sign-in, read back from their stored JSON.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions implements Api.ApiOptions.Optional {
    private final String serverClientId;

    public GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    /** The options stored as JSON; null for no JSON. */
    public static GoogleSignInOptions fromJson(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        // Only serverClientId is kept; the library's options also hold scopes, the account and
        // other sign-in flags.
        return new GoogleSignInOptions(new JSONObject(json).optString("serverClientId", null));
    }
}
