/*
 * Hosts the account authenticator for the system. It is created in onCreate, which the service
 * lifecycle runs before onBind, and its binder is returned to clients.
 */
package com.zalranix.takewith.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalranix.takewith.AccountAuthenticator;

public final class AuthenticatorService extends Service {
    public AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
