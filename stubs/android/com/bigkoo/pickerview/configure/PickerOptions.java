// Stand-in for the picker library's picker options: context, listener, shown fields, initial date and range.
package com.bigkoo.pickerview.configure;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class PickerOptions {
    public android.content.Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    /** buildType: picker kind (only time pickers are supported, so it is not needed further). */
    public PickerOptions(int buildType) {}
}
