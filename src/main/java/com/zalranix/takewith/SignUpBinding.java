/*
 * Data binding base for the sign-up and sign-in form. It keeps the form's fields, error text and
 * included toolbar, plus the activity and view model that SignUpBindingImpl reads when binding and
 * on the submit click.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zalranix.takewith.ui.activity.SignUpActivity;

/**
 * Binding of activity_signup.
 */
public abstract class SignUpBinding extends BaseViewHolder {
    public final ScrollView container;
    public final EditText nameField;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText confirmPasswordField;
    public final EditText phoneField;
    public final TextView errorText;
    public final ToolbarIncludeBinding toolbarBinding;
    /**
     * Both stay null until set. Clicks do nothing without an activity, and without a view model
     * the form binds as sign-up, with every field shown.
     */
    public SignUpActivity activity;
    public ProjectSetupViewModel viewModel;

    public SignUpBinding(DataBindingComponent component, View root, ScrollView container, EditText nameField, EditText emailField, EditText passwordField, EditText confirmPasswordField, EditText phoneField, TextView errorText, ToolbarIncludeBinding toolbarBinding) {
        super(root, 1, component);
        this.container = container;
        this.nameField = nameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.phoneField = phoneField;
        this.errorText = errorText;
        this.toolbarBinding = toolbarBinding;
    }
}
