/*
 * Shared by the statistics screen, this class counts completed top-level tasks per day or per
 * month for the selected period. Each load hands the period to a single background thread, so
 * loads run one at a time in the order they were requested. Each load queries done states since
 * the start of the first bucket, counts them into buckets and posts the list of chart entries and
 * the total to LiveData for the UI.
 */
package com.zalranix.takewith;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalranix.takewith.datasource.db.AppDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View model of AccountActivity: the statistics period picked in the tabs, the chart data (tasks
 * completed per day of the last week or month, per month of the last year) and their total, read
 * off the main thread whenever the period is set.
 */
public final class AccountViewModel extends ViewModel {
    /**
     * Starts at WEEK, so the load run from the constructor covers the last seven days.
     */
    public StatsPeriod period = StatsPeriod.WEEK;
    public final MutableLiveData chartData = new MutableLiveData();
    public final MutableLiveData totalsData = new MutableLiveData();
    public final AppDatabase database;
    /**
     * One thread, so an older load can never post after a newer one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AccountViewModel() {
        this.database = (AppDatabase) AppLocator.getComponent().databaseProvider.get();
        // Loads right away, so the chart has data before any tab is picked.
        load();
    }

    public final void setPeriod(StatsPeriod period) {
        this.period = period;
        load();
    }

    public final void load() {
        // Copied before the task is queued, so a later setPeriod call does not change a load that
        // is already waiting.
        StatsPeriod period = this.period;
        this.executor.execute(() -> {
            boolean byMonth = period == StatsPeriod.YEAR;
            // WEEK gives 7 day buckets, MONTH 30 day buckets, and any other period, YEAR, 12 month
            // buckets.
            int count = period == StatsPeriod.WEEK ? 7 : period == StatsPeriod.MONTH ? 30 : 12;
            // The first bucket starts count - 1 days (months) before today's (this month's).
            Calendar start = DateUtils.toCalendar(DateUtils.startOfDay(new java.util.Date()));
            if (byMonth) {
                start.set(Calendar.DAY_OF_MONTH, 1);
            }
            // For WEEK the start moves back 6 days, so the last bucket is today. For YEAR the
            // first of this month moves back 11 months.
            start.add(byMonth ? Calendar.MONTH : Calendar.DAY_OF_YEAR, 1 - count);
            float[] counts = new float[count];
            // The query keeps rows that are complete, not deleted and have no subtask id, from the
            // first bucket's start onward, with no upper bound.
            Cursor cursor = this.database.query(new SimpleSQLiteQuery("SELECT doneDateTimestamp FROM done_state"
                    + " WHERE isComplete = 1 AND doneStateDeleted = 0 AND (doneSubTaskId IS NULL OR doneSubTaskId = '')"
                    + " AND doneDateTimestamp >= ?", new Object[]{start.getTimeInMillis()}));
            int total = 0;
            try {
                Calendar done = Calendar.getInstance();
                while (cursor.moveToNext()) {
                    done.setTimeInMillis(cursor.getLong(0));
                    // Month buckets: start in month 3 of one year and a task done in month 1 of
                    // the next gives 12 + 1 - 3 = 10. Day buckets: a task done 2.5 days after the
                    // start gives 2.
                    int index = byMonth
                            ? (done.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + done.get(Calendar.MONTH) - start.get(Calendar.MONTH)
                            : (int) ((done.getTimeInMillis() - start.getTimeInMillis()) / DateUtils.DAY_MILLIS);
                    // Rows past the last bucket, such as future timestamps, are dropped from both
                    // the chart and the total.
                    if (index < count) {
                        counts[index]++;
                        total++;
                    }
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
            ArrayList<ChartEntry> entries = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ChartEntry entry = new ChartEntry();
                entry.x = i;
                entry.y = counts[i];
                entries.add(entry);
            }
            // postValue is used because this runs on the executor thread, not the main thread.
            this.chartData.postValue(entries);
            this.totalsData.postValue(total);
        });
    }

    @Override
    public final void onCleared() {
        // Shutting down stops new loads from being accepted; a load already queued still runs.
        this.executor.shutdown();
    }
}
