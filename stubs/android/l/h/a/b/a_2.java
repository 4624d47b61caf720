// Stand-in for the picker library's picker options: context, listener, shown fields, initial date and range.
package l.h.a.b;

import java.util.Calendar;

public class a_2 {
    public android.content.Context h;
    public l.h.a.c.b a;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] b_3 = {true, true, true, false, false, false};
    public Calendar c, d, e;

    /** type: picker kind (only time pickers are supported, so it is not needed further). */
    public a_2(int type) {}
}
