/*
 * Lambdas of three screens, chosen by the runtime type of the activity and then by kind. The place
 * info screen supplies the factory, store and creation extras for a lazy view model. The category
 * users screen binds its layout. The place editor binds its layout or closes. Any activity that is
 * neither of the first two types is cast to EditPlaceActivity, so it must be one.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.CategoryUsersActivity;
import com.zalranix.takewith.ui.activity.EditPlaceActivity;
import com.zalranix.takewith.ui.activity.PlaceInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambdas of three screens, told apart by the activity and kind. PlaceInfoActivity: the view-model
 * producers, 0 the factory, 1 the store, 2 the creation extras. CategoryUsersActivity: 1 binds the
 * layout, 0 a user was attached (the member list refreshes by itself). EditPlaceActivity: 2 binds
 * the layout, 1 the place was deleted, so the screen closes.
 */
public final class ActivityLambda implements Function0, Function1 {
    public final Object activity;
    public final int kind;

    public ActivityLambda(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.activity instanceof PlaceInfoActivity) {
            PlaceInfoActivity placeInfo = (PlaceInfoActivity) this.activity;
            switch (this.kind) {
                case 0:
                    // Kind 0 returns the default factory.
                    return placeInfo.getDefaultViewModelProviderFactory();
                case 1:
                    return placeInfo.getViewModelStore();
                default:
                    // Kind 2 and any other kind return the creation extras.
                    return placeInfo.getDefaultViewModelCreationExtras();
            }
        }
        if (this.activity instanceof CategoryUsersActivity) {
            // Any kind other than 1 only returns Unit.
            return this.kind == 1 ? BindingInflater.setContentView((CategoryUsersActivity) this.activity, R.layout.activity_category_users) : Unit.INSTANCE;
        }
        EditPlaceActivity editPlace = (EditPlaceActivity) this.activity;
        if (this.kind == 2) {
            return BindingInflater.setContentView(editPlace, R.layout.activity_edit_place);
        }
        // Reached for kind 1 and any kind other than 2.
        editPlace.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result) {
        // The argument is ignored, so the one-argument form behaves exactly like invoke().
        return invoke();
    }
}
