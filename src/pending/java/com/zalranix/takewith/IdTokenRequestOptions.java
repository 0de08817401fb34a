/*
 * Immutable options for an ID-token sign-in request. The constructor checks the argument rules,
 * equals and hashCode compare by value, and writeToParcel writes the fields under the ids 1 to 7.
 * The scope list is copied and sorted, so the order it was given in does not affect equality. An
 * empty scope list is stored as null, so it equals a missing one.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import com.google.android.gms.common.internal.Preconditions;

public final class IdTokenRequestOptions extends AbstractSpan {
    public static final Parcelable.Creator<IdTokenRequestOptions> CREATOR = new IndexedCreator(5);
    public final String nonce;
    public final String serverClientId;
    public final boolean googleIdTokenRequested;
    public final boolean filterByAuthorizedAccounts;
    public final boolean requestVerifiedPhoneNumber;
    public final ArrayList idTokenDepositionScopes;
    public final String hostedDomainFilter;

    public IdTokenRequestOptions(boolean googleIdTokenRequested, String serverClientId, String nonce, boolean filterByAuthorizedAccounts, String hostedDomainFilter, ArrayList scopes, boolean requestVerifiedPhoneNumber) {
        // Both flags true fails with IllegalArgumentException; every other combination passes,
        // e.g. filter true with phone false.
        Preconditions.checkArgument(!filterByAuthorizedAccounts || !requestVerifiedPhoneNumber, "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.");
        this.googleIdTokenRequested = googleIdTokenRequested;
        // serverClientId may be null only when ID tokens are not requested; otherwise checkNotNull
        // throws NullPointerException.
        if (googleIdTokenRequested) {
            Preconditions.checkNotNull(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        // Copying before sorting leaves the caller's list unchanged; e.g. [b, a] is stored as [a,
        // b] and so equals an instance built from [a, b]. The elements must be mutually
        // comparable, or sort throws ClassCastException.
        this.idTokenDepositionScopes = (scopes == null || scopes.isEmpty()) ? null : new ArrayList(scopes);
        if (this.idTokenDepositionScopes != null) {
            Collections.sort(this.idTokenDepositionScopes);
        }
        this.hostedDomainFilter = hostedDomainFilter;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdTokenRequestOptions) {
            IdTokenRequestOptions other = (IdTokenRequestOptions) obj;
            // Compares the same seven fields that hashCode hashes, so equal instances get equal
            // hashes.
            if (this.googleIdTokenRequested == other.googleIdTokenRequested && ViewModelUtils.equal(this.serverClientId, other.serverClientId) && ViewModelUtils.equal(this.nonce, other.nonce) && this.filterByAuthorizedAccounts == other.filterByAuthorizedAccounts && ViewModelUtils.equal(this.hostedDomainFilter, other.hostedDomainFilter) && ViewModelUtils.equal(this.idTokenDepositionScopes, other.idTokenDepositionScopes) && this.requestVerifiedPhoneNumber == other.requestVerifiedPhoneNumber)
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.googleIdTokenRequested), this.serverClientId, this.nonce, Boolean.valueOf(this.filterByAuthorizedAccounts), this.hostedDomainFilter, this.idTokenDepositionScopes, Boolean.valueOf(this.requestVerifiedPhoneNumber)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObjectHeader at the end, so every field
        // must be written between these two calls.
        int headerPosition = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        // Each boolean is written as a header for its field id with size 4, followed by an int
        // that is 1 or 0.
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.googleIdTokenRequested ? 1 : 0);
        ContinuationEnqueuer.writeString(parcel, 2, this.serverClientId, false);
        ContinuationEnqueuer.writeString(parcel, 3, this.nonce, false);
        ContinuationEnqueuer.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);
        ContinuationEnqueuer.writeString(parcel, 5, this.hostedDomainFilter, false);
        // Field 6 holds the sorted scope list, or null when no scopes were given.
        ContinuationEnqueuer.writeList(parcel, 6, this.idTokenDepositionScopes);
        ContinuationEnqueuer.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.requestVerifiedPhoneNumber ? 1 : 0);
        ContinuationEnqueuer.finishObjectHeader(headerPosition, parcel);
    }
}
