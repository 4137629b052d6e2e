/*
 * Scales every calendar day label, converting the size to pixels with the density of the held
 * context.
 */
package com.pellebex.cloudbookcase.wedgit.materialcalendarview;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;

import com.cybetix.moduleutils.utils.UiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Applies an 18sp text size to every day.
 */
public class FontDecorator implements DayViewDecorator {
    private Context mContext;

    public FontDecorator(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for every day makes the calendar apply decorate to the whole month grid.
        return true;
    }

    @Override
    public void decorate(DayViewFacade facade) {
        // Density is read on each decorate call, so it follows the context's current display
        // metrics.
        float density = mContext.getResources().getDisplayMetrics().density;
        facade.addSpan(new AbsoluteSizeSpan(UiUtils.sp2px(18, density)));
    }
}
