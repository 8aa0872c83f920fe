package com.codbking.widget;

// Stand-in for the outside date picker library com.codbking.widget, written from this app's calls:
// a dialog with a title, the chosen date as a message, year/month/day wheels and a sure button that
// hands the date to the OnSureLisener (the caller dismisses the dialog).

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private int yearLimit = 10;
    private CharSequence title = "";
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener changeLisener;
    private OnSureLisener sureLisener;
    private TextView titleView, messageView;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** Years offered: this many before and after the current year. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    /**
     * The type is only stored here, and onCreate always builds year, month and day wheels, whereas
     * the library's dialog lays out its wheels according to the DateType it is given.
     */
    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener changeLisener) {
        this.changeLisener = changeLisener;
    }

    public void setOnSureLisener(OnSureLisener sureLisener) {
        this.sureLisener = sureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        Calendar now = Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 8);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // TYPE_YMD, the only type: year, month and day wheels.
        yearPicker = wheel(wheels, "year", now.get(Calendar.YEAR) - yearLimit, now.get(Calendar.YEAR) + yearLimit, now.get(Calendar.YEAR));
        monthPicker = wheel(wheels, "month", 1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = wheel(wheels, "day", 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        root.addView(wheels);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setTag("sure");
        sure.setOnClickListener(v -> {
            if (sureLisener != null) sureLisener.onSure(getDate());
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showMessage();
    }

    private NumberPicker wheel(LinearLayout parent, String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheel());
        parent.addView(picker);
        return picker;
    }

    private void onWheel() {
        // The day wheel follows the length of the chosen month.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        showMessage();
        if (changeLisener != null) changeLisener.onChanged(getDate());
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat).format(getDate()));
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return date.getTime();
    }
}
