/*
 * Binds the sign-up form. The constructor maps the layout's views by index, wires the submit
 * button and links the toolbar binding. executeBindings shows or hides the sign-up-only fields
 * from the mode, and onClick runs the Firebase email sign-up or sign-in. Dirty bits are set by
 * invalidateAll and onFieldChange under the instance lock, and executeBindings takes and clears
 * them in one step.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.zalranix.takewith.ui.activity.SignUpActivity;

public final class SignUpBindingImpl extends SignUpBinding implements ClickHandler {
    public static final ResourceHolder includes = new ResourceHolder(10);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 16.
     */
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.nameField, 4);
        viewsWithIds.put(R.id.emailField, 5);
        viewsWithIds.put(R.id.passwordField, 6);
        viewsWithIds.put(R.id.confirmPasswordField, 7);
        viewsWithIds.put(R.id.phoneField, 8);
        viewsWithIds.put(R.id.errorText, 9);
    }

    public SignUpBindingImpl(View view) {
        // mapBindings fills 11 slots, indices 0 to 10. The casts below read 0 as the root, 1 as
        // the toolbar, 2 as the container, 3 as an inner layout, 4 to 9 as the fields and error
        // text, and 10 as the submit button.
        this(view, BaseViewHolder.mapBindings(view, 11, includes, viewsWithIds));
    }

    private SignUpBindingImpl(View view, Object[] bindings) {
        super(null, view, (ScrollView) bindings[2], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (TextView) bindings[9], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((Button) bindings[10]).setTag(null);
        ((Button) bindings[10]).setOnClickListener(new ClickCallback(1, 1, this));
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Flags are taken and cleared under the lock, so a change flagged while binding runs is
        // kept for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 1 is the mode, 4 the view model: the sign-in mode hides what only sign-up reads.
        if ((flags & 21L) != 0L) {
            AllDayHolder mode = viewModel != null ? viewModel.mode : null;
            // Observes the current mode in slot 0, so a later change to it comes back through
            // onFieldChange as bit 1.
            updateRegistration(0, mode);
            // For example, loginMode true gives GONE for the name, confirm-password and phone
            // fields, leaving only email and password. A null view model or mode counts as
            // sign-up.
            int signUpOnly = mode != null && mode.loginMode ? View.GONE : View.VISIBLE;
            nameField.setVisibility(signUpOnly);
            confirmPasswordField.setVisibility(signUpOnly);
            phoneField.setVisibility(signUpOnly);
        }
        toolbarBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The executeBindings mask 21 is 16 + 4 + 1, so it includes this bit and a full
            // invalidation always reruns the visibility step.
            dirtyFlags = 16L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only field 0 of slot 0, the observed mode, is handled. It sets bit 1 and returns true;
        // anything else returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The submit button: the email and password go to Firebase (a new user, named as typed, in the
     * sign-up mode, the existing one in the sign-in mode); its id token then signs in at the server
     * as the Google sign-in does, and a failure shows its message on the form.
     */
    @Override
    public void onClick(View view, int id) {
        SignUpActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        boolean loginMode = activity.getViewModel().mode.loginMode;
        GoogleAuthManager manager = activity.getViewModel().getSignInManager().authHelper;
        ErrorCallback onError = new ErrorCallback(activity, 1);
        // The fields are disabled before any check, and each early return below hands its message
        // to onError.
        activity.setFieldsEnabled(false);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            onError.invoke(activity.getString(R.string.no_internet_connection));
            return;
        }
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // The confirmation is compared only in sign-up mode, where that field is shown.
        if (!loginMode && !password.equals(confirmPasswordField.getText().toString())) {
            onError.invoke(activity.getString(R.string.passwords_do_not_match));
            return;
        }
        String name = nameField.getText().toString().trim();
        FirebaseAuth auth = manager.firebaseAuth;
        // Any current Firebase user is signed out first. Sign-in uses the existing account.
        // Sign-up creates the account, then updates its profile, and continueWith passes the
        // creation result on whether or not the update succeeded.
        auth.signOut();
        // A new user gets the typed name as its profile's display name, which its id token carries.
        (loginMode ? auth.signInWithEmailAndPassword(email, password) : auth.createUserWithEmailAndPassword(email, password)
                .onSuccessTask(result -> result.getUser().updateProfile(new UserProfileChangeRequest.Builder()
                        .setDisplayName(name).build()).continueWith(done -> result)))
                .addOnCompleteListener(activity, new AuthCompleteListener(manager, new ErrorCallback(activity, loginMode ? 3 : 0), onError, 2));
    }
}
