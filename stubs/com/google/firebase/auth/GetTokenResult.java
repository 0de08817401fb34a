// Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth, not served here): an id
// token of the signed-in user.
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
