/*
 * Holds the today screen's view references and two variables: the hosting TodayFragment and the
 * TaskDateViewModel. The views are set once at construction and cannot be replaced. The variables
 * are plain mutable fields, which stay null until the owner assigns them and are left for a
 * concrete subclass to use when it rebinds.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_today, with the fragment and view model variables.
 */
public abstract class FragmentTodayBinding extends BaseViewHolder {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout rootLayout;
    public final FrameLayout daysButtonsLayout;
    public final SpeedDialView fabMenu;
    public final TabLayout tabLayout;
    public final TextView dateTitle;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;
    /**
     * Both variables start null; nothing in this class assigns them.
     */
    public TodayFragment todayFragment;
    public TaskDateViewModel viewModel;

    public FragmentTodayBinding(DataBindingComponent component, View root, AppBarLayout appBarLayout, CoordinatorLayout rootLayout, FrameLayout daysButtonsLayout, SpeedDialView fabMenu, TabLayout tabLayout, TextView dateTitle, MaterialToolbar toolbar, ViewPager2 viewPager) {
        super(root, 1, component);
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.daysButtonsLayout = daysButtonsLayout;
        this.fabMenu = fabMenu;
        this.tabLayout = tabLayout;
        this.dateTitle = dateTitle;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
