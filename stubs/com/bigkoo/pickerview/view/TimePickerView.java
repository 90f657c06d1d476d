// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): only what the app calls.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time picker with one wheel per shown field (year, month, day, hour, minute, second),
 * kept inside the range. returnData() (or 确定 in the default layout) reports the date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Each wheel label always ends in these fixed units in this stub, whereas the library lets
     * TimePickerBuilder.setLabel change or drop them.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] mins = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null) start.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null) end.setTimeInMillis(options.endDate.getTimeInMillis());
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
    }

    @Override
    protected View createContent() {
        LinearLayout columns = null;
        View content = null;
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, null);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View found = id != 0 ? content.findViewById(id) : null;
            if (found instanceof LinearLayout) {
                columns = (LinearLayout) found;
                columns.removeAllViews();
            }
        }
        if (columns == null) columns = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (i >= mPickerOptions.type.length || !mPickerOptions.type[i]) continue;
            final int column = i;
            wheels[i] = addColumn(columns);
            wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> set(column, mins[column] + newVal));
        }
        refresh();
        if (content == null) return defaultLayout(columns, this::returnData);
        if (columns.getParent() == null && content instanceof LinearLayout) ((LinearLayout) content).addView(columns);
        if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(content);
        return content;
    }

    private void set(int column, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        if (column == 1) value -= 1;
        if (column < 2) current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[column], value);
        if (column < 2) current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /** Clamps the date into the range and rebuilds each wheel for the current year and month. */
    private void refresh() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        int y = current.get(Calendar.YEAR), m = current.get(Calendar.MONTH);
        boolean firstYear = y == start.get(Calendar.YEAR), lastYear = y == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && m == start.get(Calendar.MONTH), lastMonth = lastYear && m == end.get(Calendar.MONTH);
        int[][] bounds = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR)},
                {firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12},
                {firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                        lastMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            mins[i] = bounds[i][0];
            String[] labels = new String[bounds[i][1] - bounds[i][0] + 1];
            for (int k = 0; k < labels.length; k++) labels[k] = (bounds[i][0] + k) + UNITS[i];
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            fill(wheels[i], labels, value - mins[i]);
        }
    }

    /** Reports the date now shown on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // This stub always passes root as the second argument, whereas the library passes the
            // view that was clicked to confirm the choice.
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), root);
        }
    }

    /** Lunar mode is only remembered; the wheels always show the solar calendar. */
    public boolean isLunarCalendar() {
        return mPickerOptions.lunarCalendar;
    }

    public void setLunarCalendar(boolean lunar) {
        mPickerOptions.lunarCalendar = lunar;
    }
}
