/*
 * Dialog with three cyclic wheels for day, month and year. The chosen date is kept in the day,
 * month and year fields, with month 0-based as in Calendar. initViews gives the wheels a shared
 * DateWheelListener and WheelAdapters, then populateWheels fills them and selects today. When a
 * wheel stops, the listener calls setDay, setMonth or setYear; a month or year change rebuilds the
 * day list to the month's length. The title shows formatDate, and the confirm button checks it
 * through an optional DateValidator.
 */
package com.valtatia.customer.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.WheelListener;
import com.valtatia.customer.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器
 * 
 */
public class DateWheelDialog extends Dialog {

    /**
     * Index equals the Calendar month 0-11 and is used as each month item's value.
     */
    private static final String[] MONTH_LABELS = { "01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12" };
    /**
     * February is listed as 28; updateDayWheel replaces it with 28 or 29 depending on the year.
     */
    private static final int[] DAYS_PER_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    private Calendar calendar;
    /**
     * Inclusive range. The year wheel's index is year - minYear, so index 0 is minYear.
     */
    private int minYear = 1900;
    private int maxYear = 2099;
    ArrayList<WheelItem> monthItems = new ArrayList<WheelItem>();
    ArrayList<WheelItem> yearItems = new ArrayList<WheelItem>();
    ArrayList<WheelItem> dayItems = new ArrayList<WheelItem>();
    TextView titleView = null;
    WheelView dayWheel = null;
    WheelView monthWheel = null;
    WheelView yearWheel = null;
    /**
     * Current selection. month is 0-11, so formatDate adds 1.
     */
    private int day = 0;
    private int month = 0;
    private int year = 0;

    private WheelListener wheelListener = new DateWheelListener(this);

    public DateWheelDialog(Context context) {
        super(context, R.style.CustomDialog);
        initViews();
    }

    /**
     * An inverted range (min > max) is ignored and the defaults 1900-2099 stay.
     */
    public DateWheelDialog(Context context, int min, int max) {
        super(context, R.style.CustomDialog);
        if (min <= max) {
            this.minYear = min;
            this.maxYear = max;
        }
        initViews();
    }

    /**
     * Example: month 1 (February) and day 5 print as "-02-05" after the year. Locale.ENGLISH keeps
     * the digits ASCII.
     */
    final String formatDate() {
        return String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, day);
    }

    /**
     * Only records the value; the day wheel is not rebuilt.
     */
    void setDay(int i) {
        if (i != day) {
            day = i;
        }
    }

    /**
     * Rebuilds the day list for the 0-based targetMonth of targetYear and clamps the stored day to
     * that month's length. Example: day 31 in month 1 of a non-leap year becomes 28. The wheel's
     * selection is not moved here.
     */
    private void updateDayWheel(int targetYear, int targetMonth, int defaultDay) {
        dayItems.clear();
        int daysPerMonth = DAYS_PER_MONTH[targetMonth];
        if (Calendar.FEBRUARY == targetMonth) {
            daysPerMonth = isLeapYear(targetYear) ? 29 : 28;
        }
        if (day > daysPerMonth) {
            day = daysPerMonth;
        }

        for (int i = 1; i <= daysPerMonth; i++) {
            dayItems.add(new WheelItem(this, i, String.format("%02d", i)));
        }
        ((WheelAdapter) dayWheel.getAdapter()).setItems(dayItems);
    }

    /**
     * Each wheel needs its adapter before populateWheels, which casts every adapter to
     * WheelAdapter.
     */
    private void initViews() {
        this.setContentView(R.layout.wheel_date_picker);
        titleView = (TextView) findViewById(R.id.wheel_title);

        // 初始化滑轮
        dayWheel = (WheelView) findViewById(R.id.wheelDay);
        monthWheel = (WheelView) findViewById(R.id.wheelMonth);
        yearWheel = (WheelView) findViewById(R.id.wheelYear);
        dayWheel.setOnEndFlingListener(wheelListener);
        monthWheel.setOnEndFlingListener(wheelListener);
        yearWheel.setOnEndFlingListener(wheelListener);
        dayWheel.setSoundEffectsEnabled(true);
        monthWheel.setSoundEffectsEnabled(true);
        yearWheel.setSoundEffectsEnabled(true);
        dayWheel.setScrollCycle(true);
        monthWheel.setScrollCycle(true);
        yearWheel.setScrollCycle(true);
        dayWheel.setAdapter(new WheelAdapter(this, getContext()));
        monthWheel.setAdapter(new WheelAdapter(this, getContext()));
        yearWheel.setAdapter(new WheelAdapter(this, getContext()));
        populateWheels();

        titleView.setText(formatDate());
        View confirmBtn = findViewById(R.id.wheel_confirm_btn);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Only February's length depends on the year, but the day list is rebuilt on any year change
     * and the day clamped if needed.
     */
    final void setYear(int year) {
        if (year != this.year) {
            this.year = year;
            updateDayWheel(this.year, this.month, this.day);
        }
    }

    /**
     * Seeds the fields with today's date. The year wheel index is year - minYear; for example,
     * year 1950 with minYear 1900 selects index 50.
     */
    private void populateWheels() {
        // 获取当前年、月、日，并赋值
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.day = day;
        this.month = month;
        this.year = year;

        for (int i = 0; i < MONTH_LABELS.length; i++) {
            monthItems.add(new WheelItem(this, i, MONTH_LABELS[i]));
        }
        for (int i = this.minYear; i <= this.maxYear; i++) {
            yearItems.add(new WheelItem(this, i, String.valueOf(i)));
        }

        ((WheelAdapter) monthWheel.getAdapter()).setItems(monthItems);
        ((WheelAdapter) yearWheel.getAdapter()).setItems(yearItems);
        updateDayWheel(year, month, day);

        monthWheel.setSelection(month);
        yearWheel.setSelection(year - this.minYear);
        // day - 1 because the day items start with 1 at index 0.
        dayWheel.setSelection(day - 1);
    }

    /**
     * A month change rebuilds the day list. Example: day 31 moving to month 3 (April) clamps the
     * day to 30.
     */
    final void setMonth(int month) {
        if (month != this.month) {
            this.month = month;
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            updateDayWheel(this.year, month, day);
        }
    }

    /**
     * Gregorian rule: 1996 and 2000 are leap years, 1900 is not.
     */
    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 设置年份范围
     * 
     * @param min
     * @param max
     */
    public void setYearRange(int min, int max) {
        this.minYear = min;
        this.maxYear = max;
        this.yearItems.clear();
        for (int i = this.minYear; i <= this.maxYear; i++) {
            yearItems.add(new WheelItem(this, i, String.valueOf(i)));
        }
        this.year = min;
        this.month = 0;
        this.day = 1;

        ((WheelAdapter) yearWheel.getAdapter()).setItems(this.yearItems);
        updateDayWheel(year, month, day);
        monthWheel.setSelection(this.month);
        yearWheel.setSelection(year - minYear);
        dayWheel.setSelection(day - 1);
    }

    /**
     * 设置日期选择器的日期
     * 
     * @param millis
     */
    public void setDate(long millis) {
        if (this.calendar == null) {
            // Created lazily and reused across calls; the fields are read in the default time
            // zone.
            this.calendar = Calendar.getInstance(Locale.ENGLISH);
        }

        this.calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A year outside [minYear, maxYear] leaves the wheels and fields unchanged.
        if (year > maxYear || year < minYear) {
            return; // Ignore illegal values.
        }
        updateDayWheel(year, month, day);
        monthWheel.setSelection(month);
        yearWheel.setSelection(year - minYear);
        dayWheel.setSelection(day - 1);

        // The fields are assigned after the wheels are rebuilt, so the clamp in updateDayWheel
        // acts on the old day and is then overwritten.
        this.year = year;
        this.day = day;
        this.month = month;
    }

    /**
     * Optional; while null, the confirm button accepts any date.
     */
    DateValidator validator;

    public void setValidator(DateValidator validator) {
        this.validator = validator;
    }

}
