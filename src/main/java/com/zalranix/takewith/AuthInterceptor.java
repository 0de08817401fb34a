/*
 * Runs on each OkHttp call: it rebuilds the request with the token header, sends it, checks the
 * status, and returns the response unchanged.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.events.TokenExpiredEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds the stored auth token to every request to the sync server; a 401 reply posts
 * TokenExpiredEvent.
 */
public final class AuthInterceptor implements Interceptor {
    public final SyncPreferences preferences;
    public final AuthSessionManager authSessionManager;
    public final DeviceInfo deviceInfo;

    public AuthInterceptor(SyncPreferences preferences, AuthSessionManager authSessionManager, DeviceInfo deviceInfo) {
        this.preferences = preferences;
        this.authSessionManager = authSessionManager;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The token is read on every call, so a new token takes effect at once. header() replaces
        // any Authorization header already on the request, and a null token makes OkHttp's
        // header() throw.
        Request request = chain.request().newBuilder()
                .header("Authorization", this.preferences.getAuthToken())
                .build();
        Response response = chain.proceed(request);
        // Only a 401 posts the event. The response is still returned, so the caller sees the
        // failure as well.
        if (response.code() == 401) {
            EventBus.getDefault().post(new TokenExpiredEvent());
        }
        return response;
    }
}
