/*
 * Holds the calendar screen's views: app bar, toolbar, month calendar, content container and speed
 * dial. It also has two bound variables, for the calendar and task-date view models, which stay
 * null until assigned. The constructor hands the root and component to BaseViewHolder, then stores
 * each view it is given.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_calendar.
 */
public abstract class FragmentCalendarBinding extends BaseViewHolder {
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final CompactCalendarView compactCalendar;
    public final FrameLayout container;
    public final SpeedDialView fabMenu;
    public CalendarViewModel fragmentCalendar;
    public TaskDateViewModel viewModel;

    public FragmentCalendarBinding(DataBindingComponent component, View root, AppBarLayout appBarLayout, MaterialToolbar toolbar, CompactCalendarView compactCalendar, FrameLayout container, SpeedDialView fabMenu) {
        super(root, 0, component);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.compactCalendar = compactCalendar;
        this.container = container;
        this.fabMenu = fabMenu;
    }
}
