/*
 * Draws one month of the e-paper calendar in a Sunday-first grid and turns taps into day choices.
 * Callers chain the setters and then call init(). init clamps the shown month into the range
 * between the two end dates and reports it. lastMonth and nextMonth move one month at a time
 * inside that range. Each move notifies the page-change, range and row-count listeners and
 * redraws. Days listed in specifyMap are drawn dark, and the chosen day is drawn white over
 * chooseDrawable. A tap on a day reports it with its type and issue id, but only days with a paper
 * become the chosen day.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.eltetor.RangeListener;
import cn.eltetor.SingleChooseListener;
import cn.eltetor.TwoIntCallback;

import com.galvovex.fangcheng.digital.epaper.bean.CalendarDay;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 电子报日期选择：一次显示一个月（周日在前），有报纸的日子用深色字，选中的日子垫上 chooseDrawable。
 * 月份只在起止日期之间翻动。
 */
public class CalendarView extends View {
    /**
     * Days with a paper, keyed "yyyy.M.d".
     */
    private HashMap<String, String> specifyMap = new HashMap<>();
    /**
     * Issue id of each day, keyed "yyyy.MM.dd".
     */
    private HashMap<String, String> epaperIds = new HashMap<>();
    /**
     * Earlier and later ends of the range as {year, month, day}. Only year and month are used for
     * navigation.
     */
    private int[] firstMonth;
    private int[] lastMonth;
    /**
     * Month on screen. Only its year and month are read. After a move its day is always 1.
     */
    private int[] shownMonth;
    private int[] chosenDay;
    private Drawable chooseDrawable;
    private TwoIntCallback lineCountListener;
    private RangeListener rangeListener;
    private RangeListener pagerChangeListener;
    private SingleChooseListener singleChooseListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView setSpecifyMap(HashMap<String, String> specifyMap) {
        // A null map is replaced with an empty one, so hasPaper never reads a null map.
        this.specifyMap = specifyMap != null ? specifyMap : new HashMap<String, String>();
        return this;
    }

    public CalendarView setEpaperIds(HashMap<String, String> epaperIds) {
        this.epaperIds = epaperIds != null ? epaperIds : new HashMap<String, String>();
        return this;
    }

    /**
     * The two ends of the range of issues ("yyyy.M.d" or "yyyy.MM.dd"), in either order.
     */
    public CalendarView setStartEndDate(String oneEnd, String otherEnd) {
        int[] a = parse(oneEnd);
        int[] b = parse(otherEnd);
        if (a != null && b != null) {
            // Orders the ends by month, so either argument order works. If either date is
            // unreadable, the range stays as it was.
            boolean aFirst = monthIndex(a) <= monthIndex(b);
            firstMonth = aFirst ? a : b;
            lastMonth = aFirst ? b : a;
        }
        return this;
    }

    public CalendarView setInitDate(String date) {
        shownMonth = parse(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        chosenDay = parse(date);
        return this;
    }

    public CalendarView setChooseDrawable(Drawable drawable) {
        chooseDrawable = drawable;
        return this;
    }

    public CalendarView setOnLineCountListener(TwoIntCallback listener) {
        lineCountListener = listener;
        return this;
    }

    /**
     * Reports at once, so a listener set after init() gets the current position without waiting
     * for a move.
     */
    public void setOnRangeListener(RangeListener listener) {
        rangeListener = listener;
        reportRange();
    }

    public void setOnPagerChangeListener(RangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(SingleChooseListener listener) {
        singleChooseListener = listener;
    }

    /**
     * Shows the month of the init date, kept inside the range; the last month when none was set.
     */
    public void init() {
        if (shownMonth == null) {
            // With no init date, shows the last month of the range, or today's month when there is
            // no range either.
            shownMonth = lastMonth != null ? lastMonth : EpaperDateHelper.today();
        }
        // Example: with a range of 2023.3 to 2023.8 and an init date of 2023.10, the shown month
        // becomes 2023.8.
        if (firstMonth != null && monthIndex(shownMonth) < monthIndex(firstMonth)) {
            shownMonth = firstMonth;
        }
        if (lastMonth != null && monthIndex(shownMonth) > monthIndex(lastMonth)) {
            shownMonth = lastMonth;
        }
        reportRange();
        getCurrentMonthViewsData();
        invalidate();
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    /**
     * Reports the day count and the number of week rows of the month shown.
     */
    public void getCurrentMonthViewsData() {
        if (lineCountListener != null && shownMonth != null) {
            lineCountListener.onResult(daysInMonth(), lines());
        }
    }

    private void moveMonth(int step) {
        if (shownMonth == null || firstMonth == null || lastMonth == null) {
            return;
        }
        // Example: 2024.1 has index 24288. Moving back gives 24287, which becomes year 24287/12 =
        // 2023 and month 24287%12+1 = 12.
        int target = monthIndex(shownMonth) + step;
        // A move past either end does nothing and notifies no listener.
        if (target < monthIndex(firstMonth) || target > monthIndex(lastMonth)) {
            return;
        }
        shownMonth = new int[]{target / 12, target % 12 + 1, 1};
        if (pagerChangeListener != null) {
            pagerChangeListener.onArray(new int[]{shownMonth[0], shownMonth[1]}, position(), size());
        }
        reportRange();
        getCurrentMonthViewsData();
        invalidate();
    }

    private void reportRange() {
        // Requires firstMonth. If lastMonth is missing, size reports 1.
        if (rangeListener != null && shownMonth != null && firstMonth != null) {
            rangeListener.onRange(position(), size());
        }
    }

    private int position() {
        return firstMonth == null ? 0 : monthIndex(shownMonth) - monthIndex(firstMonth);
    }

    /**
     * Example: from 2023.11 (index 24286) to 2024.2 (index 24289) gives 4 months, with 2023.11 at
     * position 0.
     */
    private int size() {
        return firstMonth == null || lastMonth == null ? 1 : monthIndex(lastMonth) - monthIndex(firstMonth) + 1;
    }

    /**
     * Counts months from year 0 with a one-based month, so consecutive months differ by exactly 1
     * across a year boundary.
     */
    private static int monthIndex(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }

    /**
     * "yyyy.M.d", "yyyy.MM.dd" or "yyyy-MM-dd" to {year, month, day}; null when unreadable.
     */
    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Splits on dots or hyphens, so "2024.03.07" and "2024-3-7" both give {2024, 3, 7}. A date
        // with no day part, such as "2024.3", gets day 1, and any parts after the third are
        // ignored.
        String[] parts = date.trim().split("[.-]");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 1};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Calendar firstOfMonth() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the date set next counts. Calendar months
        // are zero-based, hence the -1.
        c.clear();
        c.set(shownMonth[0], shownMonth[1] - 1, 1);
        return c;
    }

    private int daysInMonth() {
        // Gives 28 to 31 days, including leap-year February.
        return firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int leadingBlanks() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a month starting on Wednesday (4)
        // has 3 blank cells before day 1.
        return firstOfMonth().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int lines() {
        // Rounds the filled cells up to whole weeks. For example, 3 blanks + 31 days gives 40/7 =
        // 5 rows, 6 blanks + 31 days gives 6 rows, and a 28-day February starting on Sunday gives
        // 4 rows.
        return (leadingBlanks() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shownMonth == null) {
            return;
        }
        float cellW = getWidth() / 7f;
        // The row count changes from month to month, so cell height depends on the month shown.
        float cellH = getHeight() / (float) lines();
        paint.setTextSize(Math.min(cellW, cellH) * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        int blanks = leadingBlanks();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = blanks + day - 1;
            float left = (cell % 7) * cellW;
            float top = (cell / 7) * cellH;
            boolean chosen = chosenDay != null && chosenDay[0] == shownMonth[0] && chosenDay[1] == shownMonth[1] && chosenDay[2] == day;
            if (chosen && chooseDrawable != null) {
                // The highlight is a square 80% of the cell's shorter side, centred in the cell.
                int r = (int) (Math.min(cellW, cellH) * 0.4f);
                int cx = (int) (left + cellW / 2);
                int cy = (int) (top + cellH / 2);
                chooseDrawable.setBounds(cx - r, cy - r, cx + r, cy + r);
                chooseDrawable.draw(canvas);
            }
            paint.setColor(chosen ? Color.WHITE : hasPaper(day) ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            // ascent is negative, so subtracting half of descent + ascent puts the text's visual
            // middle at the cell centre.
            canvas.drawText(String.valueOf(day), left + cellW / 2, top + cellH / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private boolean hasPaper(int day) {
        // The key has no zero padding, for example "2024.3.7", so it matches only maps keyed in
        // that form.
        return specifyMap.containsKey(shownMonth[0] + "." + shownMonth[1] + "." + day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shownMonth == null) {
            return super.onTouchEvent(event);
        }
        // Only the lift ends a tap. Returning true for every event keeps the view receiving the
        // gesture until ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / (float) lines()));
            // Example: with 3 blanks, a tap in row 1, column 2 gives 7 + 2 - 3 + 1 = 7. Taps on
            // blank cells or past the month's end give an out-of-range day and are ignored.
            int day = row * 7 + column - leadingBlanks() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                int type = hasPaper(day) ? 1 : 0;
                // Zero-padded, for example "2024.03.07", to match the keys of epaperIds. Locale.US
                // keeps the digits ASCII.
                String key = String.format(java.util.Locale.US, "%d.%02d.%02d", shownMonth[0], shownMonth[1], day);
                String issueId = epaperIds.containsKey(key) ? epaperIds.get(key) : "";
                // Only a day with a paper becomes the chosen day and is redrawn.
                if (type == 1) {
                    chosenDay = new int[]{shownMonth[0], shownMonth[1], day};
                    invalidate();
                }
                // The listener hears every in-month tap, including type-0 days, which carry an
                // empty issue id unless epaperIds has one.
                if (singleChooseListener != null) {
                    singleChooseListener.onSingleChoose(this, new CalendarDay(new int[]{shownMonth[0], shownMonth[1], day}, type, issueId));
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
