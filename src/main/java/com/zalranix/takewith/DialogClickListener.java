/*
 * One listener type serves two dialogs: invoke checks the owner's type first and only then looks
 * at kind, so kinds 0 and 1 mean different buttons depending on the owner.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Button callbacks of LauncherActivity's "don't keep activities" dialog: 0 (yes) opens the
 * developer settings where the option is switched off, 1 (no) closes the screen. For the task
 * editor's place chooser (owner a DialogOwner): 0 (create) opens the place editor for a new place
 * of the task named as searched, 1 (dismissed) drops the chooser's queries.
 */
public final class DialogClickListener extends Lambda implements Function1 {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        super(1);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        // A DialogOwner is tested first; any other owner is cast to Activity.
        if (this.owner instanceof DialogOwner) {
            DialogOwner chooser = (DialogOwner) this.owner;
            PlaceViewModel places = chooser.getPlaceViewModel();
            if (this.kind == 0) {
                Activity host = (Activity) chooser.popupMenu;
                // The chooser's popupMenu field serves as the host activity and its context field
                // as the string passed on, together with the places model's current query.
                host.startActivity(EditPlaceIntents.newIntent(host, (String) chooser.context, null, places.query, 0));
            } else {
                // Clearing the subscriptions and removing the observer stops the dismissed chooser
                // from receiving further place results.
                places.disposables.clear();
                places.places.removeObserver((SwitchingChangeObserver) chooser.viewModelFactory);
            }
            return Unit.INSTANCE;
        }
        Activity activity = (Activity) this.owner;
        if (this.kind == 0) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
