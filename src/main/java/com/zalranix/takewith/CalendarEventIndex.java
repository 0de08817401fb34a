/*
 * Implements both an RxJava Function and an RxJava Consumer; one instance serves one role, set up
 * by its constructor. apply turns a task emission into the filtered category list, accept logs a
 * widget data error, and onFinished passes a result to the callback.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.TaskFilter;
import android.util.Log;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/** Holder shared by merged callbacks; kind picks what it does. */
public final class CalendarEventIndex implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    public final int kind;
    public Object first;
    public Object second;
    public Object receiver;
    public Object callback;
    public Object controller;
    public Object key;
    public Object name;
    public Object pendingRequests;

    /** Kind 3: a pair under construction (billing product details params: details, offer token). */
    public CalendarEventIndex(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 22: maps the task stream of CategoryRepository (second) to its categories under the task
     * filter (first). Kind 25: the error consumer of a widget data query (view model, callback).
     */
    public CalendarEventIndex(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        // receiver and callback alias first and second, so onFinished reaches the same object
        // under its callback name.
        this.receiver = first;
        this.callback = second;
    }

    @Override
    public Object apply(Object tasks) {
        // The emitted tasks are not read; each apply fills and returns a new list from the
        // repository.
        ArrayList categories = new ArrayList();
        ((CategoryRepository) second).collectCategories(null, categories, (TaskFilter) first);
        return categories;
    }

    @Override
    public void accept(Object error) {
        Log.e("WidgetSettings", "Could not load widget data", (Throwable) error);
    }

    public void onFinished(Object result) {
        // Anything that is not a Function1, null included, makes onFinished do nothing.
        if (callback instanceof Function1) {
            ((Function1) callback).invoke(result);
        }
    }
}
