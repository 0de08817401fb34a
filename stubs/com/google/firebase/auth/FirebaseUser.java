// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): the user
// signed in on this device. Its id token is laid out as Firebase's (a JWT whose claims give the
// user's id, email, display name and sign-in provider) but unsigned: no Google server issues or
// checks it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class FirebaseUser {
    private final String uid;
    private final String email;
    private String displayName;
    private final String provider;

    public FirebaseUser(String uid, String email, String displayName, String provider) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.provider = provider;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // An unset name clears it here, where the real update leaves it unchanged.
        displayName = request.getDisplayName();
        return Tasks.forResult(null);
    }

    /**
     * forceRefresh is ignored, and no iss, aud, iat or exp claim is set.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", uid);
        claims.addProperty("user_id", uid);
        claims.addProperty("email", email);
        claims.addProperty("name", displayName);
        JsonObject firebase = new JsonObject();
        firebase.addProperty("sign_in_provider", provider);
        claims.add("firebase", firebase);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return Tasks.forResult(new GetTokenResult(base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."));
    }
}
