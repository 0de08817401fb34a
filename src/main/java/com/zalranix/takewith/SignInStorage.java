/*
 * Process-wide store over a private SharedPreferences file. getInstance creates it once, getValue
 * reads a string under the lock, and loadDefaultAccount follows the stored default id to that
 * account's JSON entry and rebuilds the account from it.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONException;
import org.json.JSONObject;

/** Where the signed-in Google account and its options are kept on the device. */
public final class SignInStorage {
    private static SignInStorage instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            // Prefers the application context so the singleton doesn't hold on to an activity; the
            // given context is used only when it has none.
            instance = new SignInStorage(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static String prefixedKey(String prefix, String id) {
        // For example, prefix googleSignInAccount and id 42 give googleSignInAccount:42.
        return prefix + ":" + id;
    }

    public String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /** The stored default Google account, or null when none is stored. */
    public GoogleSignInAccount loadDefaultAccount() {
        String id = getValue("defaultGoogleSignInAccount");
        // A null or empty id means no default account has been stored.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = getValue(prefixedKey("googleSignInAccount", id));
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // Only tokenId and email are read, and a missing field gives null. Malformed JSON ends
            // in the catch below and returns null.
            return new GoogleSignInAccount(object.optString("tokenId", null), object.optString("email", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
