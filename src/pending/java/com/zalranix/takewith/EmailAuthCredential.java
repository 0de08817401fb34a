/*
 * Parcelable email credential holding an email, a password or email link, a session token and a
 * sign-in flag. The constructor requires a non-empty email and at least one of password or link.
 * copy goes through the same constructor, so every copy passes the same checks.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.android.gms.common.internal.Preconditions;

public final class EmailAuthCredential extends BaseAuthCredential {
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new CredentialCreator(8);
    public final String email;
    public final String password;
    public final String emailLink;
    public boolean isSignIn;
    public String sessionToken;

    public EmailAuthCredential(String str, String str2, String str3, String str4, boolean z) {
        Preconditions.checkNotEmpty(str);
        this.email = str;
        // For example, a null password with an empty link throws, while an empty password with a
        // non-empty link is accepted and reports the emailLink sign-in method.
        if (TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {
            throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = str2;
        this.emailLink = str3;
        this.sessionToken = str4;
        this.isSignIn = z;
    }

    @Override
    public final String getSignInMethod() {
        // Reports "emailLink" when no password is set, otherwise "password".
        return TextUtils.isEmpty(this.password) ? "emailLink" : "password";
    }

    @Override
    public final BaseAuthCredential copy() {
        return new EmailAuthCredential(this.email, this.password, this.emailLink, this.sessionToken, this.isSignIn);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ContinuationEnqueuer.beginObject(20293, parcel);
        // The fields are written with ids 1 to 5 in the order email, password, link, token and
        // flag, and the boolean is written as a 4-byte int.
        ContinuationEnqueuer.writeString(parcel, 1, this.email, false);
        ContinuationEnqueuer.writeString(parcel, 2, this.password, false);
        ContinuationEnqueuer.writeString(parcel, 3, this.emailLink, false);
        ContinuationEnqueuer.writeString(parcel, 4, this.sessionToken, false);
        boolean z = this.isSignIn;
        ContinuationEnqueuer.writeHeader(parcel, 5, 4);
        parcel.writeInt(z ? 1 : 0);
        ContinuationEnqueuer.finishObject(start, parcel);
    }
}
