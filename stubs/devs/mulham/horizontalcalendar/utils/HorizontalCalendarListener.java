// Stand-in for devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener (horizontalcalendar
// library, not served): told which date was selected on the strip and at which position.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Only date selection is reported here; the library's listener also has scroll and long-click
 * callbacks.
 */
public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);
}
