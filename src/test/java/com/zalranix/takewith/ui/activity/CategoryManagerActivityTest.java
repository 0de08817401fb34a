/*
 * Checks that dragging a project in CategoryManagerActivity both reorders and nests it. Three
 * projects are stored and the screen opens. touch then sends a raw gesture to the RecyclerView: a
 * press held until the drag manager is dragging, ten moves, and a release. The result is read back
 * with SQL through Screens.column, the parent link from category_parent and the order from
 * category_order.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.column;
import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.CategoryRepository2;
import com.zalranix.takewith.CategoryRepositoryAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.datasource.db.table.Category;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Arranging projects: a long-pressed project dragged up and to the right moves and nests there. */
@RunWith(RobolectricTestRunner.class)
public class CategoryManagerActivityTest {

    @Before
    public void signIn() {
        Screens.signIn();
    }

    /**
     * Down time of the gesture in progress; every later event repeats it, because Android treats
     * events with one down time as a single gesture.
     */
    private long down;

    /** A finger on the list; the main thread is not let run while the drag goes on. */
    private void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            down = now;
        }
        MotionEvent event = MotionEvent.obtain(down, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        // Recycled once dispatched, since obtain takes its events from a shared pool.
        event.recycle();
    }

    @Test
    public void aDraggedProjectMovesUpAndNestsUnderTheOneAbove() throws Exception {
        CategoryRepository2 categories = App.appComponent.categoryRepositoryProvider.get();
        for (String name : new String[] {"A", "B", "C"}) {
            Category category = new Category(name, 0);
            // Each project is written off the main thread in A, B, C order, so the list starts in
            // that order.
            off(() -> new CategoryRepositoryAction(category, categories, 4).call());
        }
        CategoryManagerActivity manager = Robolectric.buildActivity(CategoryManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("A", "B", "C"), Screens.rows(list));

        View c = Screens.row(list, 2);
        // The gesture starts at the centre of C, the third row.
        float x = c.getLeft() + c.getWidth() / 2f;
        float y = c.getTop() + c.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Held down until the long press starts the drag; from then on the drag's scrolling runs
        // each frame, which Robolectric's clock does not advance, so the looper is left alone.
        for (int i = 0; i < 50 && !manager.getDragDropManager().isDragging(); i++) {
            // Runs one task at a time, at most 50, and stops as soon as dragging starts, so no
            // frame-driven work is run by the looper.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(manager.getDragDropManager().isDragging());
        int indent = manager.getAdapter().indentWidth;
        // Ten equal steps move the finger one indent width right and 1.2 row heights up in total.
        // That lifts C past B into the gap below A, and the extra indent asks for C to nest under
        // A.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x + indent * step / 10f, y - c.getHeight() * 1.2f * step / 10f);
        }
        touch(list, MotionEvent.ACTION_UP, x + indent, y - c.getHeight() * 1.2f);
        waitFor(() -> true);

        // A's id is looked up by name, and the wait then polls until C is listed as a child of A
        // whose link is not marked deleted.
        String a = column("SELECT categoryId FROM category WHERE categoryName = ?", "A").get(0);
        waitFor(() -> {
            try {
                return column("SELECT c.categoryName FROM category c JOIN category_parent p ON p.categoryId = c.categoryId AND p.categoryParentDeleted = 0 WHERE p.categoryParentId = ?", a).contains("C");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Sorted by the order table's own id, the names must now read A, C, B.
        assertEquals(Arrays.asList("A", "C", "B"), column("SELECT c.categoryName FROM category c JOIN category_order o ON o.categoryId = c.categoryId ORDER BY o.categoryOrderId"));
    }
}
