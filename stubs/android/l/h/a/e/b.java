// Stand-in for the picker library's time picker view: hands on to the framework's DatePickerDialog / TimePickerDialog.
package l.h.a.e;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import java.util.Calendar;
import l.h.a.b.a_2;

public class b {
    private final a_2 o;

    public b(a_2 options) { o = options; }

    public void e() {
        boolean[] t = o.b_3 != null && o.b_3.length >= 5 ? o.b_3 : new boolean[]{true, true, true, false, false, false};
        Calendar k = o.c != null ? (Calendar) o.c.clone() : Calendar.getInstance();
        k.set(Calendar.SECOND, 0);
        k.set(Calendar.MILLISECOND, 0);
        if (t[0] || t[1] || t[2]) {
            DatePickerDialog d = new DatePickerDialog(o.h, (v, y, m, day) -> {
                k.set(y, m, t[2] ? day : 1);
                if (t[3] || t[4]) time(k, t); else done(k, v);
            }, k.get(Calendar.YEAR), k.get(Calendar.MONTH), k.get(Calendar.DAY_OF_MONTH));
            if (o.d != null) d.getDatePicker().setMinDate(o.d.getTimeInMillis());
            if (o.e != null) d.getDatePicker().setMaxDate(o.e.getTimeInMillis());
            d.show();
        } else if (t[3] || t[4]) {
            time(k, t);
        }
    }

    private void time(Calendar k, boolean[] t) {
        new TimePickerDialog(o.h, (v, h, m) -> {
            if (t[3]) k.set(Calendar.HOUR_OF_DAY, h);
            if (t[4]) k.set(Calendar.MINUTE, m);
            done(k, v);
        }, k.get(Calendar.HOUR_OF_DAY), k.get(Calendar.MINUTE), true).show();
    }

    private void done(Calendar k, View v) {
        if (o.a != null) o.a.a(k.getTime(), v);
    }
}
