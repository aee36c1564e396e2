/*
 * Gives each colour attribute of the calendar view a readable name, so code that reads a typed
 * array of CustomCalendarView attributes can ask for a colour by name instead of by its generated
 * index.
 */
package com.telnorio.calendarview.constant;

import com.telnorio.calendarview.R;

/**
 * Indexes into R.styleable.CustomCalendarView (res/values/calendar_view.xml), one per colour.
 */
public interface StyleableConst {
    /**
     * Fields of an interface are implicitly public, static and final, so these are read as
     * StyleableConst.NAME without an instance.
     */
    int CALENDAR_BACKGROUND_COLOR = R.styleable.CustomCalendarView_calendarBackgroundColor;
    int TITLE_BACKGROUND_COLOR = R.styleable.CustomCalendarView_titleLayoutBackgroundColor;
    int TITLE_TEXT_COLOR = R.styleable.CustomCalendarView_calendarTitleTextColor;
    int WEEK_BACKGROUND_COLOR = R.styleable.CustomCalendarView_weekLayoutBackgroundColor;
    int DAY_TEXT_COLOR = R.styleable.CustomCalendarView_dayOfWeekTextColor;
    int DISABLE_DAY_BACKGROUND_COLOR = R.styleable.CustomCalendarView_disabledDayBackgroundColor;
    int DISABLE_DAY_TEXT_COLOR = R.styleable.CustomCalendarView_disabledDayTextColor;
    int SELECTED_DAY_BACKGROUND_COLOR = R.styleable.CustomCalendarView_selectedDayBackgroundColor;
    int SELECTED_DAY_TEXT_COLOR = R.styleable.CustomCalendarView_selectedDayTextColor;
    int CURRENT_DAY_COLOR = R.styleable.CustomCalendarView_currentDayOfMonthColor;
}
