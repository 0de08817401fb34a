/*
 * Declares callbacks for Android activity and fragment lifecycle steps, from creation and view
 * inflation through start, pause and state saving to destruction.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    void onLowMemory();

    void onCreate(Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onDestroyView();

    void onSaveInstanceState(Bundle outState);

    void onActivityCreated(Activity activity, Bundle savedInstanceState, Bundle bundle);
}
