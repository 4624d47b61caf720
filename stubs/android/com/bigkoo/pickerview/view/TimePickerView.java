// Stand-in for the picker library's time picker view: hands on to the framework's DatePickerDialog / TimePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions o;

    public TimePickerView(PickerOptions options) { o = options; }

    public void show() {
        boolean[] t = o.type != null && o.type.length >= 5 ? o.type : new boolean[]{true, true, true, false, false, false};
        Calendar k = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();
        // Seconds are always zeroed and type[5] is never read, so no seconds can be picked, unlike
        // the library's picker, which shows a seconds column when type[5] is set.
        k.set(Calendar.SECOND, 0);
        k.set(Calendar.MILLISECOND, 0);
        if (t[0] || t[1] || t[2]) {
            DatePickerDialog d = new DatePickerDialog(o.context, (v, y, m, day) -> {
                k.set(y, m, t[2] ? day : 1);
                if (t[3] || t[4]) time(k, t); else done(k, v);
            }, k.get(Calendar.YEAR), k.get(Calendar.MONTH), k.get(Calendar.DAY_OF_MONTH));
            if (o.startDate != null) d.getDatePicker().setMinDate(o.startDate.getTimeInMillis());
            if (o.endDate != null) d.getDatePicker().setMaxDate(o.endDate.getTimeInMillis());
            d.show();
        } else if (t[3] || t[4]) {
            time(k, t);
        }
    }

    private void time(Calendar k, boolean[] t) {
        new TimePickerDialog(o.context, (v, h, m) -> {
            if (t[3]) k.set(Calendar.HOUR_OF_DAY, h);
            if (t[4]) k.set(Calendar.MINUTE, m);
            done(k, v);
        }, k.get(Calendar.HOUR_OF_DAY), k.get(Calendar.MINUTE), true).show();
    }

    private void done(Calendar k, View v) {
        if (o.timeSelectListener != null) o.timeSelectListener.onTimeSelect(k.getTime(), v);
    }
}
