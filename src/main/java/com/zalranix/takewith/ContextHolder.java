package com.zalranix.takewith;

/** Holds a context for the code built with it (kind tells which); get() gives the running App. */
public final class ContextHolder {
    public final Object context;
    public final int kind;
    /** The dialog shown for this holder (the things sheet), or null while none is open. */
    public Object dialog;
    /** The activity the things sheet is shown in. */
    public Object activity;

    /** The things list view model of that activity. */
    public ThingsViewModel thingsViewModel() {
        return new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) activity).get(ThingsViewModel.class);
    }

    public ContextHolder(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public static App get() {
        return App.instance;
    }
}
