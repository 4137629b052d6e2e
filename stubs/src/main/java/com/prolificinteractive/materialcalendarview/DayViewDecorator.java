// Stand-in for material-calendarview 2.x's decorator (see MaterialCalendarView): decides which days
// it decorates and adds its spans to them.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
