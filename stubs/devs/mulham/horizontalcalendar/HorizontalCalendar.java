// Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendar (horizontalcalendar library, not
// served): fills a HorizontalCalendarView with one cell per day of the range (weekday on top, day
// number below, the month under it if asked), a given number of days across the screen; tapping a
// day, or selectDate, marks it, scrolls it to the middle and tells the listener.
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class HorizontalCalendar {

    private final HorizontalCalendarView calendarView;
    private final int numberOfDatesOnScreen;
    private final String formatTopText;
    private final boolean showBottomText;
    private final LinearLayoutManager layoutManager;
    private Calendar startDate;
    private Calendar endDate;
    private int selectedPosition;
    private HorizontalCalendarListener calendarListener;

    HorizontalCalendar(Builder builder) {
        calendarView = builder.rootView.findViewById(builder.viewId);
        numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        formatTopText = builder.formatTopText;
        showBottomText = builder.showBottomText;
        startDate = builder.startDate;
        endDate = builder.endDate;
        selectedPosition = positionOf(builder.defaultSelectedDate);
        layoutManager = new LinearLayoutManager(calendarView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        calendarView.setLayoutManager(layoutManager);
        calendarView.setAdapter(new DaysAdapter());
        centerOn(selectedPosition);
    }

    public HorizontalCalendarListener getCalendarListener() {
        return calendarListener;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void selectDate(Calendar date, boolean immediate) {
        // immediate is ignored here, so every selection jumps at once; the library smooth-scrolls
        // to the date when immediate is false.
        select(positionOf(date));
    }

    public void refresh() {
        calendarView.getAdapter().notifyDataSetChanged();
        centerOn(selectedPosition);
    }

    private void select(int position) {
        selectedPosition = position;
        calendarView.getAdapter().notifyDataSetChanged();
        centerOn(position);
        if (calendarListener != null) {
            calendarListener.onDateSelected(dateAt(position), position);
        }
    }

    private void centerOn(int position) {
        // The library pads both ends with blank cells, so even the first or last day can sit in
        // the middle; here days near either end stay off-centre. For 5 on screen and position 1,
        // the scroll clamps to 0 and day 1 shows second from the left.
        layoutManager.scrollToPositionWithOffset(Math.max(0, position - numberOfDatesOnScreen / 2), 0);
    }

    private static long dayNumber(Calendar date) {
        return TimeUnit.MILLISECONDS.toDays(date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET));
    }

    private int positionOf(Calendar date) {
        return (int) (dayNumber(date) - dayNumber(startDate));
    }

    private Calendar dateAt(int position) {
        Calendar date = (Calendar) startDate.clone();
        date.add(Calendar.DAY_OF_YEAR, position);
        return date;
    }

    private final class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int width = parent.getWidth() / numberOfDatesOnScreen;
            cell.setLayoutParams(new RecyclerView.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                cell.addView(text);
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout cell = (LinearLayout) holder.itemView;
            Calendar date = dateAt(position);
            Locale locale = Locale.getDefault();
            ((TextView) cell.getChildAt(0)).setText(new SimpleDateFormat(formatTopText, locale).format(date.getTime()));
            ((TextView) cell.getChildAt(1)).setText(new SimpleDateFormat("dd", locale).format(date.getTime()));
            TextView bottom = (TextView) cell.getChildAt(2);
            bottom.setText(new SimpleDateFormat("MMM", locale).format(date.getTime()));
            bottom.setVisibility(showBottomText ? View.VISIBLE : View.GONE);
            cell.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
            cell.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return positionOf(endDate) + 1;
        }
    }

    public static final class Builder {

        final View rootView;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int numberOfDatesOnScreen = 5;
        String formatTopText = "EEE";
        boolean showBottomText = true;

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelectedDate = date;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            numberOfDatesOnScreen = numberOfItemsOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public HorizontalCalendar build() {
            if (defaultSelectedDate == null) {
                defaultSelectedDate = Calendar.getInstance();
            }
            return new HorizontalCalendar(this);
        }
    }

    public static final class ConfigBuilder {

        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            builder.formatTopText = format;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            builder.showBottomText = show;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
