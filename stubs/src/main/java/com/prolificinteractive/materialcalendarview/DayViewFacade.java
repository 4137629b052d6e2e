// Stand-in for material-calendarview 2.x's day facade (see MaterialCalendarView): collects the spans
// decorators add; the calendar applies them to the day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    private final List<Object> mSpans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) {
            mSpans.add(span);
        }
    }

    List<Object> getSpans() {
        return mSpans;
    }
}
