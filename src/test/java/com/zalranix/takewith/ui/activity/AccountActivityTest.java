/*
 * Checks the account screen's chart of completed tasks per weekday and per month. One complete
 * done state dated today is saved through the repository, and the test polls until the save
 * reports completion. It then opens AccountActivity and polls until the chart holds 7 entries,
 * selects tab 2, and polls again for 12. Every wait sleeps 50 ms and drains the main looper, up to
 * 50 times, so loads on other threads can deliver their results.
 */
package com.zalranix.takewith.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalranix.takewith.App;
import com.zalranix.takewith.ChartEntry;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.DoneState;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screen's chart of completed tasks, per day of the week and per month of the year. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Returns the entries whether or not the count was reached, so a chart that never fills fails
     * on the index or value checks.
     */
    private static List<ChartEntry> chartOnceDrawn(AccountActivity activity, int points) throws InterruptedException {
        for (int i = 0; i < 50 && activity.getBinding().chart.entries.size() != points; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.getBinding().chart.entries;
    }

    @Test
    public void aTaskDoneTodayCountsOnTheLastDayAndTheLastMonth() throws Exception {
        HostStartup.run(RuntimeEnvironment.getApplication());
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        DoneState done = new DoneState();
        done.setId("done-1");
        done.setTaskId("task-1");
        done.setStateDate(new Date());
        done.setDoneDate(new Date());
        done.setComplete(true);
        AtomicBoolean saved = new AtomicBoolean();
        // Passes 0 as the second argument and sets the flag from the completion callback; the loop
        // below waits for it.
        tasks.saveDoneState(done, 0).subscribe(() -> saved.set(true));
        for (int i = 0; i < 50 && !saved.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        List<ChartEntry> week = chartOnceDrawn(activity, 7);
        // Entry 6, the last of seven, is today and counts the one completion; entry 5, the day
        // before, stays 0.
        assertEquals(1f, week.get(6).y, 0f);
        assertEquals(0f, week.get(5).y, 0f);
        // Tab 2 switches to the year view, 12 entries with the current month last.
        activity.getBinding().tabLayout.getTabAt(2).select();
        List<ChartEntry> year = chartOnceDrawn(activity, 12);
        assertEquals(1f, year.get(11).y, 0f);
        assertEquals("Completed tasks: 1", activity.getSupportActionBar().getSubtitle().toString());
    }
}
