// Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendarView (horizontalcalendar library,
// not served): the horizontally scrolling list that HorizontalCalendar fills with day cells.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    /**
     * The attributes are handed on unread, unlike the library's view, which styles its day cells
     * from them.
     */
    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
