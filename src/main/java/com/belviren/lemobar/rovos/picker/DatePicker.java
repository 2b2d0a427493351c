package com.belviren.lemobar.rovos.picker;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels between a start date and an end date (setStartDate/setCurrentDate).
 * Submit reports the shown date as "yyyy", "MM", "dd".
 */
public class DatePicker extends TitledPickerDialog<LinearLayout> {

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private int textColor = 0xFF000000;
    private int textSize = 0;
    private boolean cyclic = true;
    private NumberPicker yearView, monthView, dayView;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        endMonth = today.get(Calendar.MONTH) + 1;
        endDay = today.get(Calendar.DAY_OF_MONTH);
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /** The last date that can be picked. */
    public void setCurrentDate(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (yearView != null) {
            showSelected();
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** In sp; 0 keeps the wheel's own size. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Whether the wheels wrap around at their ends. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    @NonNull
    @Override
    public LinearLayout createBodyView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = createWheel(layout);
        monthView = createWheel(layout);
        dayView = createWheel(layout);
        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        monthView.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        showSelected();
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onDateSelectedListener != null && yearView != null) {
            onDateSelectedListener.onDateSelected(String.valueOf(yearView.getValue()),
                    twoDigits(monthView.getValue()), twoDigits(dayView.getValue()));
        }
    }

    private NumberPicker createWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColor);
            if (textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        activity.getResources().getDisplayMetrics()));
            }
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts the wheels on the selected date, kept inside the start and end dates. */
    private void showSelected() {
        setRange(yearView, startYear, endYear);
        yearView.setValue(selectedYear);
        updateRanges();
        monthView.setValue(selectedMonth);
        updateRanges();
        dayView.setValue(selectedDay);
    }

    /** Month and day limits follow the shown year and month. */
    private void updateRanges() {
        int year = yearView.getValue();
        setRange(monthView, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
        int month = monthView.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayView, year == startYear && month == startMonth ? startDay : 1,
                year == endYear && month == endMonth ? Math.min(endDay, days) : days);
    }

    private void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMaxValue(max);
        wheel.setMinValue(Math.min(min, max));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }
}
