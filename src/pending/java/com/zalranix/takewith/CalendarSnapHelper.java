/*
 * Chooses the child nearest the center as the snap target. Once the calendar is no longer being
 * dragged and the snap has settled, it reports the date at that position to the scroll listener
 * unless the validator rejects it.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Snap helper for {@link HorizontalCalendarView} that reports the date at the snapped
 * position when the list is not being dragged.
 */
public final class CalendarSnapHelper extends SnapHelperBase {
    public CalendarPositionHelper adapterState;
    public HorizontalCalendarView calendarView;

    @Override
    public final View findSnapView(androidx.recyclerview.widget.e layoutManager) {
        View snapView = null;
        // The vertical helper is used when e() is true, else the horizontal one when d() is true;
        // if neither holds, snapView stays null.
        if (layoutManager.e())
            snapView = SnapHelperBase.findCenterView(layoutManager, getVerticalHelper(layoutManager));
        else if (layoutManager.d())
            snapView = SnapHelperBase.findCenterView(layoutManager, getHorizontalHelper(layoutManager));

        // While the user drags, no date is reported and only the view is returned.
        if (calendarView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
            int targetPosition;
            if (snapView == null) {
                targetPosition = adapterState.calendarView.getPositionOfCenterItem();
            } else {
                int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
                // Still moving towards the snap position
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    return snapView;
                }
                targetPosition = androidx.recyclerview.widget.e.G(snapView);
            }
            CalendarAdapter adapter = adapterState.adapter;
            DateRange dateValidator = adapter.dateValidator;
            // A true result from test marks the date disabled, so the listener is skipped; with no
            // validator, every date is reported.
            boolean isDateDisabled = dateValidator != null && dateValidator.test(adapter.getDateAt(targetPosition));
            if (!isDateDisabled) {
                CalendarPositionHelper h = adapterState;
                h.scrollListener.onDateSelected(h.adapter.getDateAt(targetPosition));
            }
        }
        return snapView;
    }
}
