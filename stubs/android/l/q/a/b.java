// Stand-in for the calendar view library's day value (Calendar): year a, month b (1..12), day c.
package l.q.a;

public class b {
    public int a, b, c;

    public b() {}

    public b(int year, int month, int day) { a = year; b = month; c = day; }

    /** Local midnight of this day in epoch millis. */
    public long b() {
        java.util.Calendar k = java.util.Calendar.getInstance();
        k.clear();
        k.set(a, b - 1, c);
        return k.getTimeInMillis();
    }

    @Override public boolean equals(Object o) {
        return o instanceof b && ((b) o).a == a && ((b) o).b == b && ((b) o).c == c;
    }

    @Override public int hashCode() { return (a * 13 + b) * 32 + c; }

    @Override public String toString() { return a + "-" + b + "-" + c; }
}
