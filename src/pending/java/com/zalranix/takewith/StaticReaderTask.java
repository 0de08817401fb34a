/*
 * Runs a one-off warm-up: kind 0 touches the alarm scheduler receiver and any other kind touches
 * the main activity, and the value read is discarded. Whichever thread runs the task pays for that
 * class's static setup, instead of the first caller that touches the class later.
 */
package com.zalranix.takewith;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.zalranix.takewith.ui.activity.MainActivity;

public final class StaticReaderTask implements Runnable {

    public final int kind;

    public StaticReaderTask(int i) {
        kind = i;
    }

    @Override
    public final void run() {
        // Reading a static field forces its class to be initialized.
        switch (kind) {
            case 0:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
        }
    }
}
