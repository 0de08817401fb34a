/*
 * Bundles many small callbacks into one function class, selected by an integer case id, with each
 * case casting the captured value to the type it needs. Most cases work only by side effects and
 * return Unit, while cases 0, 2, 4 and 28 return a value. Any id without its own branch, including
 * the 10 used by the action constructor, treats the captured value as a no-argument function.
 */
package com.zalranix.takewith

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager
import com.google.android.libraries.places.api.net.FetchPhotoResponse
import com.torvotra.pingplacepicker.model.SearchResult
import com.zalranix.takewith.datasource.db.table.ChangeAction
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * One-argument function whose behaviour is chosen by [caseId]; [captured] holds the value that case works on.
 */
class CaseLambda(private val captured: Any?, private val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Case 0: the captured value is cast to an array at construction, and invoke maps an index to
     * that array's element as a String.
     */
    constructor(values: Any?) : this(values as Array<*>?, 0)

    /**
     * Case 10 falls to the else branch, which runs the action and returns Unit whatever the action
     * returns.
     */
    constructor(action: () -> Any?) : this(action, 10)

    override fun invoke(obj: Any?): Any? {
        when (caseId) {
            0 -> {
                // A non-Number argument or an index outside the array throws.
                val index = (obj as Number).toInt()
                return (captured as Array<*>)[index] as String
            }

            1 -> {
                val cause = obj as Throwable?
                val session = captured as RequestSession
                // A null cause does not complete the result; in either case the connection is
                // closed, but only if it was already initialized, so it is never created just to
                // be closed.
                if (cause != null) {
                    session.result.complete(FailedResult(cause))
                }
                if (session.connection.isInitialized()) {
                    session.connection.value.close()
                }
                return Unit
            }

            2 -> {
                val entry = obj as Map.Entry<*, *>
                val names = captured as Iterable<*>
                // Yields true when the entry's view has a transition name found among the captured
                // names.
                return names.contains(ViewCompat.getTransitionName(entry.value as View))
            }

            3 -> {
                (captured as DiskCache).hasWriteErrors = true
                return Unit
            }

            4 -> {
                val searchResult = obj as SearchResult
                val places = ArrayList<Any?>()
                for (place in searchResult.results) {
                    // Results are converted one by one in their original order.
                    places.add((captured as PlaceRepositoryImpl).toPlace(place))
                }
                return places
            }

            5 -> {
                val bitmap = (obj as FetchPhotoResponse).bitmap
                (captured as PhotoLoadListener).onPhotoLoaded(bitmap)
                return Unit
            }

            6 -> {
                (captured as java.util.concurrent.Future<*>).cancel(false)
                return Unit
            }

            7 -> {
                val state = obj as Resource
                val dialog = captured as PlaceDetailsDialog
                // The dialog's binding must be non-null, or the !! throws.
                val photoView = dialog.binding!!.photoView
                // Only status ordinal 2 shows the photo, with an animated transition, and treats
                // data as a Bitmap; every other status hides the view.
                if (state.status.ordinal == 2) {
                    TransitionManager.beginDelayedTransition(dialog.binding!!.rootLayout, null)
                    photoView.visibility = View.VISIBLE
                    photoView.setImageBitmap(state.data as Bitmap)
                } else {
                    photoView.visibility = View.GONE
                }
                return Unit
            }

            8 -> {
                (captured as kotlin.coroutines.Continuation<Unit>).resume(Unit)
                return Unit
            }

            9 -> {
                (captured as ResourceHandle).release()
                return Unit
            }

            // The notification line of a received change action.
            28 -> return (obj as ChangeAction).getGroupNotificationText((captured as TaskSyncAdapter).context)

            else -> {
                // The else branch covers case 10 and any unlisted id, running the captured
                // function and discarding its result.
                @Suppress("UNCHECKED_CAST")
                (captured as () -> Any?).invoke()
                return Unit
            }
        }
    }
}
