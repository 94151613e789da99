/*
 * Lets the user pick a date with the platform DatePickerDialog and keeps the result for later
 * reads. The picker opens on the stored year, month and day, which start at today. Confirming
 * stores the new date and then calls positiveListener, so the getters return it from there on;
 * cancelling calls negativeListener and leaves the stored date unchanged.
 */
package com.dralaro.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择: shows a date picker; the chosen date is read with getYear/getMonth/getDay.
 */
public class TimePickerDialog {

    private Context context;
    private TimePickerDialogInterface listener;
    private int year;
    private int month; // 1-12
    private int day;

    /** The context itself must implement TimePickerDialogInterface. */
    public TimePickerDialog(Context context) {
        // A context that does not implement the interface throws ClassCastException here.
        this(context, (TimePickerDialogInterface) context);
    }

    public TimePickerDialog(Context context, TimePickerDialogInterface listener) {
        this.context = context;
        this.listener = listener;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so one is added: January is 0 in Calendar and stored as 1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /** Opens on the last chosen date (today at first). */
    public void showDatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                year = y;
                // The picker also reports 0 to 11, hence m + 1, and month - 1 when opening turns
                // the stored value back; the date is stored before positiveListener runs so the
                // listener can read it.
                month = m + 1;
                day = d;
                listener.positiveListener();
            }
        }, year, month - 1, day);
        // Cancelling the dialog, for example with the back key, calls negativeListener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.negativeListener();
            }
        });
        dialog.show();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public interface TimePickerDialogInterface {
        void positiveListener();

        void negativeListener();
    }
}
