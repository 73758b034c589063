package app.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker and a one-column option picker. Both call back only when the user confirms a
 * choice.
 */
public final class PickerDialogs {
    public static final PickerDialogs INSTANCE = new PickerDialogs();

    private PickerDialogs() {
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Opens on current ("yyyy-MM-dd") when it parses, else on 2000-01-01.
     */
    public static final void showDatePicker(Context context, String current, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.parse(current);
        if (date != null) {
            calendar.setTime(date);
        } else {
            calendar.set(2000, Calendar.JANUARY, 1);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onTimeSelect(picked.getTime(), view);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Lists the options with selected checked; a tap picks that index and closes the list.
     */
    public static final void showPicker(Context context, List<String> options, int selected, OnOptionsSelectListener listener) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(options.toArray(new CharSequence[0]), selected, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onOptionsSelect(which, 0, 0, null);
                })
                .show();
    }

    public static final void showOptionPicker(Context context, List<String> options, int selected, OnOptionsSelectListener listener) {
        showPicker(context, options, selected, listener);
    }
}
