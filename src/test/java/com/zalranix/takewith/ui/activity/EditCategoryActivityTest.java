/*
 * Runs the project editor against the app's database, with Screens.signIn choosing a free or paid
 * user. create opens a new editor with a typed name, the fab saves, waitFor polls for asynchronous
 * work, and column reads one column of a query. The paid test is one chain, each step waiting for
 * its editor to finish before the next step reads the database. It creates Home, creates Garden
 * under Home through the parent dialog, reopens Home by id to rename it House, then deletes it.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.column;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.EditCategoryActivityBindingImpl;
import com.zalranix.takewith.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The project editor: behind the paid check a project is made, nested, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditCategoryActivityTest {
    /**
     * Live project names sorted alphabetically, so the expected lists do not depend on the order
     * of saves.
     */
    private static final String NAMES = "SELECT categoryName FROM category WHERE categoryDeleted = 0 ORDER BY categoryName";

    /**
     * With no extras the editor starts a new project; the name is typed before any click.
     */
    private static EditCategoryActivity create(String name) throws Exception {
        EditCategoryActivity editor = Robolectric.buildActivity(EditCategoryActivity.class).setup().get();
        ((EditCategoryActivityBindingImpl) editor.getBinding()).nameEditText.setText(name);
        return editor;
    }

    @Test
    public void aFreeUserMeetsThePaidCheckAndNothingIsSaved() throws Exception {
        Screens.signIn(false);
        EditCategoryActivity editor = create("Work");
        editor.getBinding().fab.performClick();
        waitFor(() -> true);
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The save is turned aside to the paid-feature screen instead of storing the project.
        assertEquals(PaidFeatureActivity.class.getName(), next.getComponent().getClassName());
        // Nothing reached the category table.
        assertEquals(Collections.emptyList(), column(NAMES));
    }

    @Test
    public void aPaidUserCreatesNestsRenamesAndDeletesAProject() throws Exception {
        Screens.signIn(true);
        EditCategoryActivity home = create("Home");
        home.getBinding().fab.performClick();
        waitFor(home::isFinishing);

        EditCategoryActivity garden = create("Garden");
        ((EditCategoryActivityBindingImpl) garden.getBinding()).parentContainer.performClick();
        // The parent picker opens as the latest dialog once its work has run.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog parents = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = DialogCustomViewExtKt.getCustomView(parents).findViewById(R.id.recyclerView);
        // Home is the only stored project at this point, since Garden is not saved yet, so the
        // list settles at exactly one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Screens.row(list, 0).findViewById(R.id.title).performClick();
        // The pick shows as the parent text before saving, which the save then stores as the link.
        waitFor(() -> "Home".equals(((EditCategoryActivityBindingImpl) garden.getBinding()).parentText.getText().toString()));
        garden.getBinding().fab.performClick();
        waitFor(garden::isFinishing);
        assertEquals(Arrays.asList("Garden", "Home"), column(NAMES));
        String homeId = column("SELECT categoryId FROM category WHERE categoryName = ?", "Home").get(0);
        // Only live parent links count, and the only child under Home's id is Garden.
        assertEquals(Arrays.asList("Garden"), column("SELECT c.categoryName FROM category c JOIN category_parent p ON p.categoryId = c.categoryId AND p.categoryParentDeleted = 0 WHERE p.categoryParentId = ?", homeId));

        // The same intent opens Home by its categoryId for both the rename and the delete.
        Intent open = new Intent(garden, EditCategoryActivity.class).putExtra("categoryId", homeId);
        EditCategoryActivity edit = Robolectric.buildActivity(EditCategoryActivity.class, open).setup().get();
        EditCategoryActivityBindingImpl binding = (EditCategoryActivityBindingImpl) edit.getBinding();
        // Waits for the stored name to load, so the typed name is not set before the stored one
        // arrives.
        waitFor(() -> "Home".equals(binding.nameEditText.getText().toString()));
        binding.nameEditText.setText("House");
        binding.fab.performClick();
        waitFor(edit::isFinishing);
        assertEquals(Arrays.asList("Garden", "House"), column(NAMES));

        EditCategoryActivity delete = Robolectric.buildActivity(EditCategoryActivity.class, open).setup().get();
        waitFor(() -> "House".equals(((EditCategoryActivityBindingImpl) delete.getBinding()).nameEditText.getText().toString()));
        // The delete menu item asks for confirmation, and the positive button carries out the
        // delete.
        shadowOf(delete).clickMenuItem(R.id.delete);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        waitFor(delete::isFinishing);
        // The nested project goes with it.
        assertEquals(Collections.emptyList(), column(NAMES));
    }
}
