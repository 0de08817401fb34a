/*
 * Runs search suggestions through android.widget.Filter. performFiltering queries the
 * SuggestionsAdapter on the filter's worker thread, and publishResults swaps the resulting cursor
 * into that same adapter on the UI thread. The cursorAdapter field must be set to a
 * SuggestionsAdapter before filtering starts, because each method casts it.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {
    public CursorBackedAdapter cursorAdapter;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        CursorBackedAdapter cursorBackedAdapter = this.cursorAdapter;
        Cursor cursor = (Cursor) obj;
        return ((SuggestionsAdapter) cursorBackedAdapter).convertToString(cursor);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.cursorAdapter;
        View view = suggestionsAdapter.anchorView;
        // A null constraint is queried as an empty string.
        String query = charSequence == null ? "" : charSequence.toString();
        // only query while the anchor view is actually shown
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                Cursor c = suggestionsAdapter.runQuery(suggestionsAdapter.context, query);
                cursor = c;
                if (cursor != null) {
                    // Reading the count forces the query to run here on the worker thread instead
                    // of later on the UI thread.
                    cursor.getCount();
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as having no results, so the filter thread
                // does not crash.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            // A skipped or failed query reports zero results and no cursor.
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorBackedAdapter cursorBackedAdapter = this.cursorAdapter;
        Cursor cursor = cursorBackedAdapter.cursor;
        Object obj = filterResults.values;
        // A null result keeps the current cursor, and a cursor that is already in place is not
        // swapped in again.
        if (obj != null && obj != cursor) {
            Cursor cursor2 = (Cursor) obj;
            ((SuggestionsAdapter) cursorBackedAdapter).changeCursor(cursor2);
        }
    }
}
