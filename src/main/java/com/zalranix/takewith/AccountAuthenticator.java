/*
 * Account authenticator that the system calls for the app's account type. Adding an account and
 * confirming credentials return null, meaning no result and no further screen. Every other request
 * throws UnsupportedOperationException, so a caller asking for a token, token label, credential
 * update, feature check or property edit gets an error rather than a value.
 */
package com.zalranix.takewith;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * Authenticator of the app's sync account. The account is added by the app after sign-in and holds
 * no credentials, so every request answers nothing.
 */
public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    public AccountAuthenticator(Context context) {
        super(context);
    }

    /**
     * Throwing rather than returning null makes a property-edit request fail outright.
     */
    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null bundle here means the request is finished with no result, so adding the account
     * through system settings does nothing.
     */
    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        return null;
    }

    /**
     * Also null, so any credential check ends at once with no result.
     */
    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    /**
     * No tokens are ever issued; a caller asking for one gets this exception.
     */
    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
