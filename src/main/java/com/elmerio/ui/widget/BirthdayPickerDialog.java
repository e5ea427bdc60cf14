package com.elmerio.ui.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker for a birthday, opened on the given day, or 20 years ago when there is none.
 * Callers override onDateSet (month 0-based). Callers subclass it anonymously, which a fragment
 * may not be, so the dialog lives in the public static Host fragment.
 */
public class BirthdayPickerDialog implements DatePickerDialog.OnDateSetListener {
    private final Calendar initial;

    public BirthdayPickerDialog(Calendar initial) {
        if (initial == null) {
            initial = Calendar.getInstance();
            initial.add(Calendar.YEAR, -20);
        }
        this.initial = initial;
    }

    public void show(FragmentManager manager, String tag) {
        Host host = new Host();
        host.picker = this;
        host.show(manager, tag);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }

    public static class Host extends DialogFragment {
        private BirthdayPickerDialog picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // recreated without its caller: nothing to report the date to
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            Calendar c = picker.initial;
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), picker, c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return dialog;
        }
    }
}
