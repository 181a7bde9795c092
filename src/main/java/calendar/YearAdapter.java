/*
 * Feeds a RecyclerView with one text item per year for a MaterialCalendar's year picker. The item
 * count comes from the calendar's cache count, and each position maps to a year by adding it to
 * the cache start offset. Binding writes the year as a number formatted for the default locale and
 * sets an accessibility description that differs for the current year.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendarstyle.CalendarDate;

import com.google.android.material.R;

import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar calendar;

    public YearAdapter(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final int getItemCount() {
        // Must stay consistent with the offset used in onBindViewHolder, because positions run
        // from 0 to this count minus one.
        return this.calendar.cache.count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        YearViewHolder yearViewHolder = (YearViewHolder) viewHolder;
        // Position to year: with a start offset of 100, position 7 binds year 107.
        int iYearForPosition = this.calendar.cache.start.offset + i;
        yearViewHolder.text.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(iYearForPosition)));
        TextView textView = yearViewHolder.text;
        Context context = textView.getContext();
        // Calendar field 1 is YEAR, so the current-year description is used only when this item's
        // year equals today's year; the year is then formatted into the chosen string.
        textView.setContentDescription(String.format(context.getString(CalendarUtils.getCalendar().get(1) == iYearForPosition ? R.string.mtrl_picker_navigate_to_current_year_description : R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(iYearForPosition)));
        CalendarDate calendarDate = this.calendar.currentDate;
        Object itemStyle;
        if (CalendarUtils.getCalendar().get(1) == iYearForPosition) {
            itemStyle = calendarDate.currentMonth;
        } else {
            itemStyle = calendarDate.endMonth;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, because RecyclerView attaches the view itself.
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }
}
