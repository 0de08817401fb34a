/*
 * Implements a two-argument function whose behavior depends on variant, a number fixed at
 * construction, with target supplying the object each branch acts on. Variant 0 asks for
 * confirmation before a file is deleted, 1 passes dialog text to a handler, 2 and 3 find the next
 * delimiter in a char sequence, 4 reacts to an upload callback by queuing database work, and any
 * other value updates a widget's settings. Each branch casts target and both arguments to its own
 * types, so the target given to the constructor must match the variant.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;

import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.services.UploadFileService;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class DispatchingLambda implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 4 have their own cases and every other value falls
     * to the default branch.
     */
    public final int variant;
    /**
     * Cast to a different type in each branch, so a target that does not fit the variant throws
     * ClassCastException on the first call.
     */
    public final Object target;

    public DispatchingLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Stays null in the two search branches when nothing is found, which is how they report no
        // match.
        Object obj3 = null;

        switch (this.variant) {
            case 0: {
                final EditTaskActivity editTaskActivity = (EditTaskActivity) this.target;
                // Unboxing throws NullPointerException if the first argument is null.
                int intValue = (Integer) firstArg;
                UserFile userFile = (UserFile) secondArg;
                int flag = EditTaskActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userFile, "file");
                DialogLock lock = DialogLock.INSTANCE;
                // The click action holds the position and file so the OK button acts on that exact
                // entry.
                ClickAction clickAction = new ClickAction(editTaskActivity, intValue, userFile);
                // Asks for confirmation before the file is deleted.
                synchronized (lock) {
                    MaterialDialog dialog = new MaterialDialog(editTaskActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.delete_file, null);
                    dialog.positiveButton(R.string.ok, null, new CallbackLambda(clickAction, 3));
                    // Only OK gets a callback; cancel closes the dialog without deleting anything.
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TextInputHandler handler = (TextInputHandler) this.target;
                MaterialDialog dismissibleDialog = (MaterialDialog) firstArg;
                CharSequence text = (CharSequence) secondArg;
                // The dialog is checked for null but otherwise ignored; only the text reaches the
                // handler, as a String.
                Intrinsics.checkNotNullParameter(dismissibleDialog, "<unused var>");
                Intrinsics.checkNotNullParameter(text, "text");
                handler.invoke(text.toString());
                return Unit.INSTANCE;
            }
            case 2: {
                char[] chars = (char[]) this.target;
                CharSequence charSequence = (CharSequence) firstArg;
                int startIndex = (Integer) secondArg;
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                // Case-sensitive search for any of the chars at or after startIndex, returning -1
                // when none occurs. Example: chars {',', ';'}, text "a;b", start 0 gives 1, so the
                // result is the pair (1, 1); the length is always 1 because each delimiter is one
                // character.
                int index = StringsKt.indexOfAny(charSequence, chars, startIndex, false);
                if (index >= 0) {
                    obj3 = new Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return obj3;
            }
            case 3: {
                List list = (List) this.target;
                CharSequence charSequence2 = (CharSequence) firstArg;
                int startIndex = (Integer) secondArg;
                Intrinsics.checkNotNullParameter(charSequence2, "$this$DelimitedRangesSequence");
                // Finds the first of the given strings at or after the start index.
                Pair imageResult;
                search:
                {
                    // With exactly one delimiter string a direct indexOf search is used instead of
                    // the position scan.
                    if (list.size() == 1) {
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String str = (String) list.get(0);
                        int index = StringsKt.indexOf(charSequence2, str, startIndex, false);
                        if (index >= 0) {
                            imageResult = new Pair(Integer.valueOf(index), str);
                        } else {
                            imageResult = null;
                        }
                    } else {
                        // A negative start is clamped to 0.
                        int position = startIndex >= 0 ? startIndex : 0;
                        // The range includes the sequence length itself, so the scan also tries
                        // the position just past the last character.
                        IntProgression indices = new IntRange(position, charSequence2.length());
                        int step = indices.getStep();
                        int last = indices.getLast();
                        // String and non-String inputs take matching loops; the String path calls
                        // the String overload of regionMatches.
                        if (charSequence2 instanceof String) {
                            if (step > 0 && position <= last || step < 0 && last <= position) {
                                while (true) {
                                    // At each position the strings are tried in list order and the
                                    // first that matches wins, even if a longer one also matches.
                                    // Example: list ["a", "ab"], text "xab", start 0: position 0
                                    // matches neither, position 1 matches "a" first, giving (1,
                                    // "a").
                                    Iterator it = list.iterator();
                                    String match = null;
                                    while (it.hasNext()) {
                                        String candidate = (String) it.next();
                                        if (StringsKt.regionMatches(candidate, 0, (String) charSequence2, position, candidate.length(), false)) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        imageResult = new Pair(Integer.valueOf(position), match);
                                        break search;
                                    }
                                    // Ends the scan after the last position of the range instead
                                    // of stepping past it.
                                    if (position == last) {
                                        break;
                                    }
                                    position += step;
                                }
                            }
                            // Reached only when no position matched, since a match leaves the
                            // block through break search.
                            imageResult = null;
                        } else {
                            if (step > 0 && position <= last || step < 0 && last <= position) {
                                while (true) {
                                    Iterator it = list.iterator();
                                    String match = null;
                                    while (it.hasNext()) {
                                        String candidate = (String) it.next();
                                        if (StringsKt.regionMatches(candidate, 0, charSequence2, position, candidate.length(), false)) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        imageResult = new Pair(Integer.valueOf(position), match);
                                        break search;
                                    }
                                    if (position == last) {
                                        break;
                                    }
                                    position += step;
                                }
                            }
                            imageResult = null;
                        }
                    }
                }
                if (imageResult != null) {
                    // Replaces the matched string with its length so both search branches return
                    // (start, length). Example: "ab" found at 1 gives (1, 2).
                    obj3 = new Pair(imageResult.getFirst(), Integer.valueOf(((String) imageResult.getSecond()).length()));
                }
                return obj3;
            }
            case 4: {
                UploadFileService uploadFileService = (UploadFileService) this.target;
                String fileId = (String) firstArg;
                String downloadPath = (String) secondArg;
                Intrinsics.checkNotNullParameter(fileId, "fileId");
                Intrinsics.checkNotNullParameter(downloadPath, "downloadPath");
                Logger.log("On uploaded: " + fileId + ", " + downloadPath);
                FileSource fileSource = uploadFileService.fileSource;
                if (fileSource != null) {
                    // The database work for this file id runs on the io scheduler and is observed
                    // on the main thread; subscribe has no callbacks, so results and errors are
                    // not handled here.
                    new ResultAdapter(new DatabaseCallable(fileSource, fileId, 0), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                    return Unit.INSTANCE;
                }
                // Reached when fileSource was never assigned; this call throws, so the throw null
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("fileSource");
                throw null;
            }
            default: {
                WidgetConfigFragment widgetConfigFragment = (WidgetConfigFragment) this.target;
                WidgetDataType dataType = (WidgetDataType) firstArg;
                String dataValue = (String) secondArg;
                int flag = WidgetConfigFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dataType, "dataType");
                // Type and value are set on the screen's widget, which is then published again.
                WidgetSettingsViewModel viewModel = new androidx.lifecycle.ViewModelProvider(widgetConfigFragment.requireActivity()).get(WidgetSettingsViewModel.class);
                viewModel.widget.setDataType(dataType);
                viewModel.widget.setDataValue(dataValue);
                viewModel.pendingSubscriptions.setValue(viewModel.widget);
                return Unit.INSTANCE;
            }
        }
    }
}
