/*
 * Abstract RecyclerView adapter for calendar items. It inflates one fixed layout, sizes each item
 * to the screen width divided by config.pageCount, and forwards clicks and long clicks to
 * config.calendarView with the date at the clicked position. Subclasses supply countMonths, which
 * fixes itemCount at construction, as well as createViewHolder and getDateAt. bindItem colors each
 * item by disabled state, then by whether it is the center item.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public abstract class CalendarAdapter extends RecyclerView.Adapter {
    public final DateRange dateValidator;
    public final CalendarPositionHelper config;
    public final int layoutId;
    public final int itemWidth;
    public PrefetchRegistry disabledColors;
    public Calendar startDate;
    public int itemCount;

    public CalendarAdapter(CalendarPositionHelper config, Calendar startDate, Calendar endDate, DateRange dateValidator) {

        this.layoutId = R.layout.hc_item_calendar;
        this.config = config;
        this.dateValidator = dateValidator;
        this.startDate = startDate;

        if(this.dateValidator != null) {
            var colorDisabled = Color.GRAY;
            // Built only when a validator exists, so bindItem's disabled branch never runs without
            // one.
            this.disabledColors = new PrefetchRegistry(colorDisabled, colorDisabled, colorDisabled, null);
        }

        this.itemWidth = getItemWidth(config.calendarView.getContext(), config.pageCount);
        // The count is taken once here and is not recomputed later.
        this.itemCount = countMonths(startDate, endDate);
    }

    // Screen width split into pageCount items, or WRAP_CONTENT when no WindowManager is available
    private static int getItemWidth(Context context, int pageCount) {
        // Example: a 1080-pixel-wide display with pageCount 3 gives 360 per item. pageCount must
        // be nonzero, since zero throws ArithmeticException.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            var display = windowManager.getDefaultDisplay();
            var size = new Point();
            display.getSize(size);
            return size.x / pageCount;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // Implemented by the concrete adapters
    public abstract int countMonths(Calendar startDate, Calendar endDate);
    public abstract DayViewHolder createViewHolder(View v, int itemWidth);
    public abstract Calendar getDateAt(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        var v = inflater.inflate(layoutId, parent, false);
        var fdHolder = createViewHolder(v, itemWidth);

        fdHolder.itemView.setOnClickListener(view -> {
            // The position is read at click time, not at creation time, so a recycled holder
            // reports the date it currently shows.
            var calFirstDay = getDateAt(fdHolder.getAdapterPosition());
            // The second argument is always the current time from Calendar.getInstance().
            config.calendarView.fireOnDateClick(fdHolder, Calendar.getInstance(), calFirstDay);
        });
        fdHolder.itemView.setOnLongClickListener(view -> {
            var calFirstDay = getDateAt(fdHolder.getAdapterPosition());
            return config.calendarView.fireOnDateLongClick(fdHolder,Calendar.getInstance(), calFirstDay);
        });

        // The extra view starts hidden for every new holder.
        fdHolder.extraView.setVisibility(View.GONE);
        return fdHolder;
    }

    public final void bindItem(DayViewHolder holder, Calendar date, int position) {
        // Only the item whose position matches the calendar view's center item gets the
        // highlighted colors and a visible selection.
        int realPosition = config.calendarView.getPositionOfCenterItem();
        // apply disabled dates, if any
        if (dateValidator != null) {
            var itemIsDisabled = dateValidator.isDisabled(date);
            holder.itemView.setEnabled(!itemIsDisabled);
            // A disabled date returns early, so its gray colors are not overwritten by the center
            // or default styling.
            if (itemIsDisabled && disabledColors != null) {
                applyColors(holder, disabledColors);
                holder.selectionView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // apply default styles
        if (position == realPosition) {
            applyColors(holder, config.onDateScrolled);
            holder.selectionView.setVisibility(View.VISIBLE);
        } else {
            applyColors(holder, config.onDateSelected);
            holder.selectionView.setVisibility(View.INVISIBLE);
        }
    }

    public static void applyColors(DayViewHolder holder, PrefetchRegistry prefetchRegistry) {
        holder.firstText.setTextColor(prefetchRegistry.firstTextColor);
        holder.secondText.setTextColor(prefetchRegistry.secondTextColor);
        holder.thirdText.setTextColor(prefetchRegistry.thirdTextColor);
        // The background value is cast to Drawable, so it must be a Drawable or null.
        holder.itemView.setBackground((Drawable) prefetchRegistry.background);
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }
}
