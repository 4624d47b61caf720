// Stand-in for the calendar view library's CalendarView: a programmatic month grid (weekday header + up to
// 6 rows of 7 day cells) with tap-to-select and horizontal fling to change month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no date range; the library calls it when a day
         * outside its set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int SEL = 0xFF3F51B5, TEXT = 0xFF333333;
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final GestureDetector gd;
    private int y, m;
    private Calendar sel;
    private OnCalendarSelectListener sl;
    private OnMonthChangeListener ml;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout head = row();
        for (char ch : "日一二三四五六".toCharArray()) head.addView(cell(String.valueOf(ch), pad));
        addView(head);
        for (int r = 0; r < 6; r++) {
            rows[r] = row();
            for (int i = 0; i < 7; i++) {
                TextView t = cell("", pad);
                t.setClickable(true);
                t.setOnClickListener(v -> {
                    if (v.getTag() == null) return;
                    sel = new Calendar(y, m, (Integer) v.getTag());
                    paint();
                    if (sl != null) sl.onCalendarSelect(sel, true);
                });
                cells[r * 7 + i] = t;
                rows[r].addView(t);
            }
            addView(rows[r]);
        }
        gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                java.util.Calendar k = java.util.Calendar.getInstance();
                k.clear();
                k.set(y, m - 1 + (vx < 0 ? 1 : -1), 1);
                scrollToCalendar(k.get(java.util.Calendar.YEAR), k.get(java.util.Calendar.MONTH) + 1, 1, true, true);
                return true;
            }
        });
        java.util.Calendar now = java.util.Calendar.getInstance();
        sel = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        show(sel.getYear(), sel.getMonth());
    }

    private LinearLayout row() {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(HORIZONTAL);
        return l;
    }

    private TextView cell(String s, int pad) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, pad, 0, pad);
        t.setTextColor(TEXT);
        t.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return t;
    }

    private void show(int year, int month) {
        y = year;
        m = month;
        java.util.Calendar k = java.util.Calendar.getInstance();
        k.clear();
        k.set(year, month - 1, 1);
        int off = k.get(java.util.Calendar.DAY_OF_WEEK) - 1, n = k.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int d = i - off + 1;
            boolean in = d >= 1 && d <= n;
            cells[i].setText(in ? String.valueOf(d) : "");
            cells[i].setTag(in ? d : null);
        }
        for (int r = 0; r < 6; r++) rows[r].setVisibility(r * 7 < off + n ? VISIBLE : GONE);
        paint();
    }

    private void paint() {
        for (TextView t : cells) {
            boolean s = t.getTag() != null && sel != null && sel.equals(new Calendar(y, m, (Integer) t.getTag()));
            t.setBackgroundColor(s ? SEL : 0);
            t.setTextColor(s ? 0xFFFFFFFF : TEXT);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gd.onTouchEvent(ev)) { // a fling: cancel any pressed cell instead of clicking it
            MotionEvent c = MotionEvent.obtain(ev);
            c.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(c);
            c.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return true; // keep receiving the gesture when it starts outside a day cell
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { ml = l; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { sl = l; }

    public Calendar getSelectedCalendar() { return sel; }

    /**
     * smoothScroll is ignored and the month is redrawn at once, whereas the library animates the
     * move to the month when smoothScroll is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        boolean changed = year != y || month != m;
        sel = new Calendar(year, month, day);
        show(year, month);
        if (changed && ml != null) ml.onMonthChange(year, month);
        if (invokeListener && sl != null) sl.onCalendarSelect(sel, false);
    }
}
