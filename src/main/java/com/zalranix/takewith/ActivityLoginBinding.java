/*
 * Holds the login screen's container, two buttons and progress bar, plus the activity they report
 * to, for a subclass that fills them in through this constructor.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalranix.takewith.ui.activity.LoginActivity;

/**
 * Binding of activity_login: the sign-in and sign-up buttons and the progress bar.
 */
public abstract class ActivityLoginBinding extends BaseViewHolder {
    public final LinearLayout container;
    public final Button secondaryButton;
    public final Button primaryButton;
    public final ProgressBar progressBar;
    /**
     * Assigned after construction and null until then.
     */
    public LoginActivity mActivity;

    public ActivityLoginBinding(DataBindingComponent component, View root, LinearLayout container, Button secondaryButton, Button primaryButton, ProgressBar progressBar) {
        // Zero observed fields are passed up, so nothing on this screen is watched for changes.
        super(root, 0, component);
        this.container = container;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
    }
}
