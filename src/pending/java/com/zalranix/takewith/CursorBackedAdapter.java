/*
 * Base list adapter that serves rows from an Android Cursor. Subclasses create and bind row views
 * and turn a row into text, while this class tracks the cursor, moves it to each requested
 * position, and reports counts and row ids from it. changeCursor is where cursors are swapped: it
 * moves both observers from the old cursor to the new one, caches the _id column and closes the
 * replaced cursor. dataValid is checked before every read, and an invalid cursor makes the count 0
 * and the lookups return null or 0, while getView throws.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorBackedAdapter extends BaseAdapter implements Filterable {
    /**
     * May be null, in which case changeCursor neither registers nor unregisters it.
     */
    public CursorContentObserver changeObserver;
    public Cursor cursor;
    public DataSetObserverHelper dataSetObserver;
    /**
     * Set true by changeCursor when it installs a non-null cursor and false when it clears the
     * cursor.
     */
    public boolean dataValid;
    public boolean autoRequery;
    public SuggestionFilter filter;
    /**
     * Index of the _id column in the current cursor, or -1 after the cursor is cleared; getItemId
     * reads from it.
     */
    public int rowIdColumn;

    public abstract void bindView(View view, Cursor cursor);

    public abstract String convertToString(Cursor cursor);

    public abstract View newView(ViewGroup parent);

    /**
     * Passing the current cursor again changes nothing and closes nothing. Otherwise the old
     * cursor loses both observers, the new one gains them, listeners are notified, and the old
     * cursor is closed last. The adapter closes the cursors it replaces, so callers must not reuse
     * a cursor once they have swapped it out.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            // Clearing oldCursor here stops the close at the end from closing the cursor that is
            // still in use.
            oldCursor = null;
        } else {
            if (oldCursor != null) {
                final CursorContentObserver changeObserver = this.changeObserver;
                if (changeObserver != null) {
                    oldCursor.unregisterContentObserver(changeObserver);
                }

                final DataSetObserverHelper dataSetObserver = this.dataSetObserver;
                if (dataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(dataSetObserver);
                }
            }
            cursor = newCursor;
            if (newCursor != null) {
                final CursorContentObserver changeObserver = this.changeObserver;
                if (changeObserver != null) {
                    newCursor.registerContentObserver(changeObserver);
                }

                final DataSetObserverHelper dataSetObserver = this.dataSetObserver;
                if (dataSetObserver != null) {
                    newCursor.registerDataSetObserver(dataSetObserver);
                }

                // Throws IllegalArgumentException if the new cursor has no _id column; by then the
                // cursor is already stored and registered, and the old one is not closed.
                rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                dataValid = true;

                notifyDataSetChanged();
            } else {
                rowIdColumn = -1;
                dataValid = false;

                notifyDataSetInvalidated();
            }
        }
        // Runs only after the new cursor has been installed and listeners notified.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public final int getCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        if (dataValid && cursor != null) {
            // Returns the shared cursor itself, positioned at the row, so a later move changes
            // what an earlier result points at.
            cursor.moveToPosition(position);
            return cursor;
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Returns 0 both when there is no valid data and when the position cannot be reached.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        } else {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Checks only dataValid, not cursor. When convertView is null it assumes this adapter is a
        // LayoutCursorAdapter and inflates that subclass's drop-down layout; any other subclass
        // fails the cast.
        if (dataValid) {
            cursor.moveToPosition(position);
            View v;
            if (convertView == null) {
                final LayoutCursorAdapter adapter = (LayoutCursorAdapter) this;
                final int layout = adapter.dropDownLayout;
                v = adapter.inflater.inflate(layout, parent, false);
            } else {
                v = convertView;
            }
            bindView(v, cursor);
            return v;
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the other accessors, this throws instead of returning an empty result when data
        // is invalid or the position cannot be reached.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        View v;
        if (convertView == null) {
            v = newView(parent);
        } else {
            v = convertView;
        }
        bindView(v, cursor);
        return v;
    }

    @Override
    public final Filter getFilter() {
        // Created once on first request and reused afterwards; the filter keeps a back-reference
        // to this adapter.
        if (filter == null) {

            final SuggestionFilter suggestionFilter = new SuggestionFilter();
            suggestionFilter.cursorAdapter = this;

            filter = suggestionFilter;
        }
        return filter;
    }
}
