/*
 * Reads the CustomCalendarView styleable attributes from a layout's AttributeSet and returns ten
 * resolved colors as an int array. Each attribute that is not set falls back to an app color
 * resource.
 */
package com.telnorio.calendarview.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.telnorio.calendarview.R;
import com.telnorio.calendarview.constant.StyleableConst;

public class AttributeUtil implements StyleableConst{

    /**
     * The array order is the contract: 0 calendar background, 1 title background, 2 title text, 3
     * week background, 4 day-of-week text, 5 disabled day background, 6 disabled day text, 7
     * selected day background, 8 selected day text, 9 current day.
     */
    public static int[] getAttributes(@NonNull Context context, AttributeSet attrs) {
        // With 0 for both the default style attribute and the default style resource, values come
        // only from attrs and the theme, or else from the fallbacks below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCalendarView, 0, 0);
        try {

            int calendarBackgroundColor = typedArray.getColor(CALENDAR_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.white));
            int calendarTitleBackgroundColor = typedArray.getColor(TITLE_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.white));
            int calendarTitleTextColor = typedArray.getColor(TITLE_TEXT_COLOR, ContextCompat.getColor(context, R.color.black));

            int weekLayoutBackgroundColor = typedArray.getColor(WEEK_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.white));
            int dayOfWeekTextColor = typedArray.getColor(DAY_TEXT_COLOR, ContextCompat.getColor(context, R.color.black));

            int disabledDayBackgroundColor = typedArray.getColor(DISABLE_DAY_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.day_disabled_background_color));
            int disabledDayTextColor = typedArray.getColor(DISABLE_DAY_TEXT_COLOR, ContextCompat.getColor(context, R.color.day_disabled_text_color));

            int selectedDayBackground = typedArray.getColor(SELECTED_DAY_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.selected_day_background));
            int selectedDayTextColor = typedArray.getColor(SELECTED_DAY_TEXT_COLOR, ContextCompat.getColor(context, R.color.white));

            int currentDayOfMonthColor = typedArray.getColor(CURRENT_DAY_COLOR, ContextCompat.getColor(context, R.color.current_day_of_month));

            return new int[]{calendarBackgroundColor, calendarTitleBackgroundColor, calendarTitleTextColor, weekLayoutBackgroundColor, dayOfWeekTextColor, disabledDayBackgroundColor, disabledDayTextColor, selectedDayBackground, selectedDayTextColor, currentDayOfMonthColor};
        } finally {
            // Placed in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }
}
