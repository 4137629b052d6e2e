/*
 * Calendar decorator that gives every day a larger label and a BackgroundSpan circle in the same
 * colour BookDecorator uses for its dot.
 */
package com.pellebex.cloudbookcase.wedgit.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;

import com.cybetix.moduleutils.utils.UiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/**
 * Applies an 18sp text size and a round background to every day.
 */
public class SelectDecorator implements DayViewDecorator {

    private CalendarDay today = CalendarDay.today();
    private static final int mBackgroundColor = Color.parseColor("#Fb7EA4");
    private Context mContext;

    public SelectDecorator(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade facade) {
        float density = mContext.getResources().getDisplayMetrics().density;
        facade.addSpan(new AbsoluteSizeSpan(UiUtils.sp2px(18, density)));
        // A new span pair is made on each call; the 36dp radius, converted to pixels, only sets
        // BackgroundSpan's offset and superclass dot, since that span draws its circle at half the
        // canvas height.
        facade.addSpan(new BackgroundSpan(UiUtils.dip2px(36f), mBackgroundColor));
    }

    public void setDate(LocalDate date) {
        this.today = CalendarDay.from(date);
    }
}
