/*
 * Declares a connection contract on top of m9. It covers connect with callbacks, disconnect with
 * or without a reason, connection-state and sign-in queries, available features, the endpoint
 * package and minimum APK version, remote-service access with an account accessor and scopes, and
 * a sign-out callback.
 */
package com.zalranix.takewith;

import java.util.Set;

public interface r9 extends m9 {
    void connect(dm callbacks);

    void disconnect();

    void disconnect(String reason);

    jv0[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(dc1 accountAccessor, Set scopes);

    Set getScopesForConnectionlessNonSignIn();

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(em callbacks);

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
