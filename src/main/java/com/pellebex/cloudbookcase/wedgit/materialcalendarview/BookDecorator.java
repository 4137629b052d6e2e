/*
 * Marks calendar days found in a list of CloudBookDateDto with an 18sp label and a small dot. It
 * turns each day into a zero-padded year-month-day string and compares it with every stored date
 * string.
 */
package com.pellebex.cloudbookcase.wedgit.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;

import com.cybetix.moduleutils.utils.UiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.pellebex.cloudbookcase.model.dto.CloudBookDateDto;

import java.util.ArrayList;
import java.util.List;

public class BookDecorator implements DayViewDecorator {

    private static final int mColor = Color.parseColor("#Fb7EA4");
    private Context mContext;
    private List<CloudBookDateDto> mDates;

    public BookDecorator(Context context) {
        this.mDates = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        for (CloudBookDateDto date : mDates) {
            // Month 3 and day 7 become "03" and "07" after the year, matching only an exactly
            // equal date string; the first match ends the scan.
            if (("" + day.getYear() + (day.getMonth() < 10 ? ("0" + day.getMonth()) : day.getMonth()) + (day.getDay() < 10 ? ("0" + day.getDay()) : day.getDay())).equals(date.getDate())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new AbsoluteSizeSpan(UiUtils.sp2px(18, mContext.getResources().getDisplayMetrics().density)));
        view.addSpan(new DotSpan(5, mColor));
    }

    /**
     * Appends rather than replaces, so repeated calls keep earlier dates; duplicates are harmless
     * because one match suffices.
     */
    public void setDate(List<CloudBookDateDto> date) {
        this.mDates.addAll(date);
    }
}
