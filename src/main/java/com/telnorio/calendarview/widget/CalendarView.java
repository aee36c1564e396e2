/*
 * Builds every child view in code: a title row, a week-name row and forty-two day cells that are
 * created once and then reused. refreshCalendar is the one redraw path, and the constructor, the
 * month buttons and day taps all end there. It stores each cell's Date as that cell's tag, and
 * taps and findViewByDate read the tag back. Colours come from one array looked up by fixed index.
 * The plain setters change no view, so their values show only at the next refresh.
 */
package com.telnorio.calendarview.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnorio.calendarview.util.AttributeUtil;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar: a title row with back and next buttons, the names of the week days and six
 * weeks of day cells. Tapping a day of the shown month selects it. Colours come from the
 * CustomCalendarView attributes through AttributeUtil.
 */
public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull Date selectedDate);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(@NonNull Date monthDate);
    }

    /**
     * Index 0 is the normal background, 1 the title background, 2 the title text and 3 the week
     * row. Index 4 is the week-day and normal day text, 5 and 6 are for cells of other months, 7
     * and 8 for the selected day, and 9 is today's text. The array needs at least ten entries.
     */
    private final int[] colors;
    /**
     * Holds a Calendar day constant from 1 (SUNDAY) to 7 (SATURDAY); both the week-name lookup and
     * the first-cell offset in refreshCalendar assume that range.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean isOverflowDateVisible = true;
    private Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    private Date currentDay;
    private Date selectedDay;
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangedListener onMonthChangedListener;

    private final Button backButton, nextButton;
    private final TextView title;
    private final LinearLayout weekLayout;
    /**
     * Six rows of seven cover any month: at most six lead-in days plus thirty-one days make 37
     * cells.
     */
    private final TextView[] dayViews = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        colors = AttributeUtil.getAttributes(context, attrs);
        setBackgroundColor(colors[0]);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setBackgroundColor(colors[1]);
        backButton = new Button(context);
        backButton.setText("<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(colors[2]);
        nextButton = new Button(context);
        nextButton.setText(">");
        titleLayout.addView(backButton);
        titleLayout.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        titleLayout.addView(nextButton);
        addView(titleLayout);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        weekLayout = new LinearLayout(context);
        weekLayout.setBackgroundColor(colors[3]);
        addView(weekLayout);

        // Only cells of the shown month are enabled, so a tap on any other cell does not reach
        // this listener.
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = (Date) v.getTag();
                // Redrawing the same month moves the selected colours to the tapped cell before
                // the listener hears of it.
                refreshCalendar(currentCalendar);
                if (onDateSelectedListener != null)
                    onDateSelectedListener.onDateSelected(selectedDay);
            }
        };
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setPadding(0, 12, 0, 12);
                dayView.setOnClickListener(dayClick);
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // Cells are filled in reading order, which refreshCalendar relies on when it
                // advances one day per cell.
                dayViews[week * 7 + day] = dayView;
            }
            addView(row);
        }
        refreshCalendar(currentCalendar);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setIsOverflowDateVisible(boolean isOverflowDateVisible) {
        this.isOverflowDateVisible = isOverflowDateVisible;
    }

    public void setCurrentDay(Date currentDay) {
        this.currentDay = currentDay;
    }

    public void setBackButtonColor(@ColorRes int color) {
        backButton.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setNextButtonColor(@ColorRes int color) {
        nextButton.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    /**
     * The clone leaves the shown calendar untouched until refreshCalendar adopts the new one;
     * adding to MONTH clamps the day, so January 31 plus one month gives the last day of February.
     */
    private void changeMonth(int months) {
        Calendar month = (Calendar) currentCalendar.clone();
        month.add(Calendar.MONTH, months);
        refreshCalendar(month);
        if (onMonthChangedListener != null)
            onMonthChangedListener.onMonthChanged(month.getTime());
    }

    /**
     * Shows the month of the given calendar.
     */
    public void refreshCalendar(Calendar calendar) {
        currentCalendar = calendar;
        Locale locale = Locale.getDefault();
        title.setText(new SimpleDateFormat("MMMM yyyy", locale).format(calendar.getTime()));

        weekLayout.removeAllViews();
        // This array is indexed by the Calendar constants 1 to 7, with an empty entry at 0.
        String[] weekDays = new DateFormatSymbols(locale).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView dayName = new TextView(getContext());
            dayName.setGravity(Gravity.CENTER);
            dayName.setTextColor(colors[4]);
            // With MONDAY (2) first, i = 0 reads index 2, which is Monday, and i = 6 reads (1 + 6)
            // % 7 + 1 = 1, which is Sunday.
            dayName.setText(weekDays[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekLayout.addView(dayName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        Calendar day = (Calendar) calendar.clone();
        // Setting the time to midnight makes each cell's tag the start of its day.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int month = day.get(Calendar.MONTH);
        // Steps back to the day of the first column: a month starting on a Wednesday (4) with
        // SUNDAY (1) first goes back (4 - 1 + 7) % 7 = 3 days. The +7 keeps the result positive
        // for a Sunday start with MONDAY first, which gives 6.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (TextView dayView : dayViews) {
            boolean inMonth = day.get(Calendar.MONTH) == month;
            dayView.setTag(day.getTime());
            // Hidden cells of other months keep their tag and stay disabled; only their number is
            // blanked.
            dayView.setText(inMonth || isOverflowDateVisible ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            dayView.setEnabled(inMonth);
            // Being outside the month wins over being selected, and being selected wins over being
            // today.
            if (!inMonth) {
                dayView.setBackgroundColor(colors[5]);
                dayView.setTextColor(colors[6]);
            } else if (isSameDay(day.getTime(), selectedDay)) {
                dayView.setBackgroundColor(colors[7]);
                dayView.setTextColor(colors[8]);
            } else {
                dayView.setBackgroundColor(colors[0]);
                dayView.setTextColor(isSameDay(day.getTime(), currentDay) ? colors[9] : colors[4]);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Returns the cell that shows the given day, or null if the shown weeks do not hold it.
     */
    public View findViewByDate(Date date) {
        for (TextView dayView : dayViews) {
            // All forty-two tags are set, so a day of a neighbouring month shown in the grid is
            // found too, even when its number is hidden.
            if (isSameDay((Date) dayView.getTag(), date))
                return dayView;
        }
        return null;
    }

    /**
     * Both dates are formatted in the default time zone, so any two times on the same calendar day
     * match; a null on either side never matches.
     */
    private static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null)
            return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(a).equals(format.format(b));
    }
}
