// Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (material-calendarview
// 2.x over threetenbp), which no registry serves here. A small working month calendar: a title bar
// with previous/next, a row of weekday names and a six-week grid of days (Sunday first) laid out in
// code; tapping a day selects it; decorators' spans are applied to the labels of the days they
// decorate. Only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's view, which extends ViewGroup and reads its mcv_ XML attributes, this one
 * is a LinearLayout and does nothing with attrs beyond passing them to its parent.
 */
public class MaterialCalendarView extends LinearLayout {

    /** The flag of setShowOtherDates that shows the days of the months before and after. */
    private static final int SHOW_OTHER_MONTHS = 1;
    private static final int DEFAULT_TILE_DP = 44;
    private static final int WEEKS = 6;

    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private final TextView[] mDayViews = new TextView[WEEKS * 7];
    private final LinearLayout[] mRows = new LinearLayout[WEEKS + 1];
    private final LinearLayout mTopbar;
    private final TextView mTitle;
    private final int mSelectionColor;
    /** The theme's main text colour (near black by day, white at night), for the month's days. */
    private final int mTextColor;

    /** First day of the month shown. */
    private LocalDate mCurrentMonth;
    private CalendarDay mSelectedDate;
    private int mShowOtherDates;
    private int mTileWidth = -1;
    private int mTileHeight;
    private OnDateSelectedListener mDateListener;
    private OnMonthChangedListener mMonthListener;
    private final State mState = new State();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTileHeight = dp(DEFAULT_TILE_DP);
        mSelectionColor = themeColor(context, android.R.attr.colorAccent, 0xFF3F51B5);
        mTextColor = themeColor(context, android.R.attr.textColorPrimary, Color.BLACK);

        mTopbar = new LinearLayout(context);
        mTopbar.setOrientation(HORIZONTAL);
        mTopbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow(context, "<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        TextView next = arrow(context, ">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTopbar.addView(previous, new LayoutParams(mTileHeight, mTileHeight));
        mTopbar.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTopbar.addView(next, new LayoutParams(mTileHeight, mTileHeight));
        addView(mTopbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row <= WEEKS; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (row == 0) {
                    cell.setText(DayOfWeek.SUNDAY.plus(column).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
                    cell.setTextColor(Color.GRAY);
                } else {
                    final int index = (row - 1) * 7 + column;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClicked(firstShownDay().plusDays(index));
                        }
                    });
                    mDayViews[index] = cell;
                }
                line.addView(cell);
            }
            mRows[row] = line;
            addView(line);
        }
        mCurrentMonth = LocalDate.now().withDayOfMonth(1);
        applyTileSize();
        render();
    }

    public void setTopbarVisible(boolean visible) {
        mTopbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Selects the day without telling the date listener, as a tap would. */
    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay date) {
        mSelectedDate = date;
        render();
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    /** Shows the month of the day; the month listener hears of it when the month changes. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showMonth(day.getDate().withDayOfMonth(1));
        }
    }

    public void goToPrevious() {
        showMonth(mCurrentMonth.minusMonths(1));
    }

    public void goToNext() {
        showMonth(mCurrentMonth.plusMonths(1));
    }

    /** Width of a day in pixels; 0 or less shares the calendar's width among the seven days. */
    public void setTileWidth(int tileWidth) {
        mTileWidth = tileWidth;
        applyTileSize();
    }

    public void setTileHeightDp(int tileHeightDp) {
        mTileHeight = dp(tileHeightDp);
        applyTileSize();
    }

    /**
     * Only flag 1 is honoured here; the library's other flags, 2 for days out of range and 4 for
     * decorated disabled days, have no effect.
     */
    public void setShowOtherDates(int showOtherDates) {
        mShowOtherDates = showOtherDates;
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        mDecorators.addAll(Arrays.asList(decorators));
        invalidateDecorators();
    }

    /** Asks every decorator again, e.g. after the set of days it decorates changed. */
    public void invalidateDecorators() {
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthListener = listener;
    }

    public State state() {
        return mState;
    }

    private void showMonth(LocalDate firstOfMonth) {
        if (firstOfMonth.equals(mCurrentMonth)) {
            return;
        }
        mCurrentMonth = firstOfMonth;
        render();
        if (mMonthListener != null) {
            mMonthListener.onMonthChanged(this, CalendarDay.from(firstOfMonth));
        }
    }

    private void onDayClicked(LocalDate date) {
        if (date.getMonthValue() != mCurrentMonth.getMonthValue() || date.getYear() != mCurrentMonth.getYear()) {
            showMonth(date.withDayOfMonth(1));
        }
        CalendarDay day = CalendarDay.from(date);
        setSelectedDate(day);
        if (mDateListener != null) {
            mDateListener.onDateSelected(this, day, true);
        }
    }

    /**
     * The week here always starts on Sunday, whatever the locale, while the library by default
     * takes the first day of the week from the locale.
     */
    private LocalDate firstShownDay() {
        // getValue(): Monday 1 .. Sunday 7, so a Sunday start goes back (value % 7) days
        return mCurrentMonth.minusDays(mCurrentMonth.getDayOfWeek().getValue() % 7);
    }

    private void render() {
        mTitle.setText(mCurrentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        LocalDate first = firstShownDay();
        for (int i = 0; i < mDayViews.length; i++) {
            LocalDate date = first.plusDays(i);
            TextView cell = mDayViews[i];
            boolean inMonth = date.getMonthValue() == mCurrentMonth.getMonthValue();
            boolean shown = inMonth || (mShowOtherDates & SHOW_OTHER_MONTHS) != 0;
            cell.setVisibility(shown ? VISIBLE : INVISIBLE);
            cell.setEnabled(shown);
            CalendarDay day = CalendarDay.from(date);
            boolean selected = day.equals(mSelectedDate);
            cell.setSelected(selected);
            cell.setBackground(selected ? selectionBackground() : null);
            cell.setTextColor(selected ? Color.WHITE : inMonth ? mTextColor : Color.GRAY);
            cell.setText(label(day));
        }
    }

    private CharSequence label(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : mDecorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        String text = String.valueOf(day.getDay());
        if (facade.getSpans().isEmpty()) {
            return text;
        }
        SpannableString label = new SpannableString(text);
        for (Object span : facade.getSpans()) {
            label.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return label;
    }

    private ShapeDrawable selectionBackground() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(mSelectionColor);
        return circle;
    }

    private void applyTileSize() {
        for (LinearLayout row : mRows) {
            for (int i = 0; i < row.getChildCount(); i++) {
                LayoutParams lp = mTileWidth > 0
                        ? new LayoutParams(mTileWidth, mTileHeight)
                        : new LayoutParams(0, mTileHeight, 1);
                row.getChildAt(i).setLayoutParams(lp);
            }
        }
    }

    private TextView arrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return arrow;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** The calendar's settings that change together. */
    public class State {

        private State() {
        }

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /**
     * An edit of the settings, which takes effect on commit(). The one setting the app edits, keeping
     * the shown month, is what this calendar always does, so nothing is recorded.
     */
    public class StateBuilder {

        private StateBuilder() {
        }

        public StateBuilder isCacheCalendarPositionEnabled(boolean cacheCalendarPosition) {
            return this;
        }

        public void commit() {
        }
    }
}
