/*
 * Runs one of two actions on a PlaceInfoActivity, chosen by mode when created. Mode 0 sets
 * activity_place_info as the content view through BindingInflater and returns the result as a
 * PlaceInfoViewHolder; any other mode finishes the activity and returns Unit.
 */
package com.zalranix.takewith;

import android.app.Activity;

import com.zalranix.takewith.ui.activity.PlaceInfoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaceInfoAction implements Function0{
    public final int mode;
    public final PlaceInfoActivity activity;

    public PlaceInfoAction(PlaceInfoActivity placeInfoActivity, int i) {
        this.mode = i;
        this.activity = placeInfoActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Activity placeInfoActivity = this.activity;
        // Any mode other than 0, not only 1, takes the finish branch.
        switch (i) {
            case 0:
                int i2 = PlaceInfoActivity.DEFAULT_VALUE;
                return (PlaceInfoViewHolder) BindingInflater.setContentView(placeInfoActivity, R.layout.activity_place_info);
            default:
                int i3 = PlaceInfoActivity.DEFAULT_VALUE;
                placeInfoActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
