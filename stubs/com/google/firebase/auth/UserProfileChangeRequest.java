// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Auth, not served
// here): the new display name of a profile update.
package com.google.firebase.auth;

public final class UserProfileChangeRequest {
    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static final class Builder {
        /**
         * Only the name; the real builder also takes setPhotoUri.
         */
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
