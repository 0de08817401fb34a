/*
 * Four roles are picked by the constructor, and each uses only its own fields while the rest stay
 * null: a thing-name editor on a context, section indexing for a CalendarsAdapter, an
 * image-manager map, and an Rx function over a pair. kind records which constructor ran: -1
 * context, -2 adapter, -3 factory, otherwise the value given. show needs context; rebuild and
 * sectionForPosition need adapter; apply needs first as a String and second as a Date.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.text.InputType;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.zalranix.takewith.datasource.db.table.SubTaskWithDoneState;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.model.calendar.CalendarItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Merged helper. Built on a screen it is the dialog that edits a thing's name; built on a
 * CalendarsAdapter it keeps the adapter's sections, one per calendar account; built with a kind
 * it holds a pair (first, second) and, for kind 25, maps loaded sub-task rows of the task first
 * on day second to their sub-tasks.
 * Built on an image request manager factory it keeps the managers per lifecycle (managers).
 */
public final class ThingDialog implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Context context;
    public final CalendarsAdapter adapter;
    public final ArrayList sectionList = new ArrayList();
    /**
     * list is the same object as sectionList, not a copy.
     */
    public final ArrayList list = sectionList;
    /** Built on a request manager factory: the image request manager of each lifecycle. */
    public final HashMap managers = new HashMap();
    /** The root scope, which module definitions are declared in (Koin's "_root_"). */
    public static final ScopeQualifier rootScope = new ScopeQualifier("_root_");

    public ThingDialog(Context context) {
        this(-1, null, null, context, null);
    }

    public ThingDialog(CalendarsAdapter adapter) {
        this(-2, null, null, null, adapter);
    }

    /** Keeps image request managers per lifecycle; first is the factory that makes them. */
    public ThingDialog(EmptyAdapter requestManagerFactory) {
        this(-3, requestManagerFactory, null, null, null);
    }

    public ThingDialog(int kind, Object first, Object second) {
        this(kind, first, second, null, null);
    }

    private ThingDialog(int kind, Object first, Object second, Context context, CalendarsAdapter adapter) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.context = context;
        this.adapter = adapter;
    }

    public final ThingViewModel getThingViewModel() {
        // context must be a ViewModelStoreOwner such as an activity, or the cast fails. The model
        // is kept by that owner, so every call returns the same instance.
        return new ViewModelProvider((ViewModelStoreOwner) this.context).get(ThingViewModel.class);
    }

    /**
     * Shows the thing's name for editing (material-dialogs' input, whose "OK" stays off while the
     * name is empty). "OK" saves it and hands the thing to onSaved; the dialog going away runs
     * onDismissed, "Cancel" runs onCanceled first.
     */
    public final void show(Thing thing, Function1 onSaved, final Function0 onDismissed, final Function0 onCanceled) {
        // The thing is set on that shared model before the dialog opens, so anything reading
        // getThingViewModel().thing while the dialog is showing sees this thing.
        getThingViewModel().thing = thing;
        MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // The name is prefilled. waitForPositiveButton is true and no input callback is given, so
        // typing alone changes nothing until OK.
        DialogInputExtKt.input(dialog, null, null, thing.getName(), null, InputType.TYPE_CLASS_TEXT, null, true, false, null);
        dialog.positiveButton(R.string.ok, null, new TaskActionLambda(5, onSaved, this));
        dialog.negativeButton(R.string.cancel, null, new Function1() {
            @Override
            public Object invoke(Object d) {
                onCanceled.invoke();
                return Unit.INSTANCE;
            }
        });
        DialogCallbackExtKt.onDismiss(dialog, new Function1() {
            @Override
            public Object invoke(Object d) {
                onDismissed.invoke();
                return Unit.INSTANCE;
            }
        });
        dialog.show();
    }

    /** Index of the section whose header or visible items hold the adapter position. */
    public final int sectionForPosition(int position) {
        for (int i = 0; i < this.sectionList.size(); i++) {
            SectionInfo section = (SectionInfo) this.sectionList.get(i);
            // A section spans its header row plus its items, but only when it is expanded.
            int rows = 1 + (section.expanded ? section.itemCount : 0);
            // Example: section 0 starts at 0 and is expanded with 3 items, covering 0 to 3;
            // section 1 starts at 4 and is collapsed, covering only 4. Position 4 gives 1, and
            // position 5 gives -1.
            if (position >= section.start && position < section.start + rows) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One section per run of calendars of the same account, in list order; the first one starts
     * expanded, the others collapsed.
     */
    public final void rebuild() {
        this.sectionList.clear();
        String account = null;
        SectionInfo section = null;
        int start = 0;
        for (Object item : this.adapter.items) {
            String itemAccount = ((CalendarItem) item).getAccountName();
            // Only adjacent calendars are grouped, so an account that recurs after another one
            // starts a second section.
            if (section == null || !itemAccount.equals(account)) {
                if (section != null) {
                    // The next start skips the previous header, plus its items if it was expanded.
                    // Example: accounts a, a, b, b, c give starts 0 (a, expanded, 2 items), 3 and
                    // 4, since b is collapsed.
                    start += 1 + (section.expanded ? section.itemCount : 0);
                }
                account = itemAccount;
                // isEmpty is true only for the first section, which makes it the only expanded
                // one.
                section = new SectionInfo(start, 0, this.sectionList.isEmpty());
                this.sectionList.add(section);
            }
            section.itemCount++;
        }
    }

    @Override
    public final Object apply(Object rows) {
        ArrayList subTasks = new ArrayList();
        for (Object row : (List) rows) {
            // The output keeps the rows' order and count.
            subTasks.add(((SubTaskWithDoneState) row).getSubTask((String) this.first, (Date) this.second));
        }
        return subTasks;
    }
}
