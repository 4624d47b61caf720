// Stand-in for the calendar view library's day value (Calendar): year, month (1..12), day.
package com.haibin.calendarview;

/**
 * Fixed at construction, unlike the library's Calendar, which is filled through setters.
 */
public class Calendar {
    private final int year, month, day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    /** Local midnight of this day in epoch millis. */
    public long getTimeInMillis() {
        java.util.Calendar k = java.util.Calendar.getInstance();
        k.clear();
        k.set(year, month - 1, day);
        return k.getTimeInMillis();
    }

    @Override public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override public int hashCode() { return (year * 13 + month) * 32 + day; }
}
