// Stand-in for material-calendarview 2.x's month listener (see MaterialCalendarView): called with the
// first day of the month the calendar now shows.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
