/*
 * The Builder collects the fragment manager, the listener and an optional start date. show() makes
 * a new PickerFragment, gives it the listener and the start date, and adds it to the fragment
 * manager. The fragment builds a date picker and a time picker in code and seeds them from that
 * date. OK rebuilds a Date from both pickers for the listener's onDateTimeSet; Cancel calls
 * onDateTimeCancel.
 */
package io.aida.plato.components.slideDateTimePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and a time in one dialog (a date picker above a time picker) and hands the result
 * to the listener. Built with SlideDateTimeDialog.Builder; show() adds the dialog to the fragment
 * manager given to the builder.
 */
public class SlideDateTimeDialog {

    /**
     * Tag under which show() adds each PickerFragment.
     */
    private static final String TAG = "slide_date_time_dialog";

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;

    private SlideDateTimeDialog(FragmentManager fragmentManager, SlideDateTimeListener listener, Date initialDate) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.initialDate = initialDate;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        fragment.listener = listener;
        // Resolved at show time, not build time, so a builder without a date opens at the moment
        // the dialog is shown.
        fragment.initialDate = initialDate != null ? initialDate : new Date();
        fragment.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        /**
         * Nothing is checked here; a null listener reaches the fragment, which then closes itself
         * in onCreateDialog.
         */
        public SlideDateTimeDialog build() {
            return new SlideDateTimeDialog(fragmentManager, listener, initialDate);
        }
    }

    /**
     * The dialog itself. Not kept across re-creation: without its listener it closes.
     */
    public static class PickerFragment extends DialogFragment {
        /**
         * Set directly by show() rather than through arguments, so both are lost when the system
         * re-creates the fragment.
         */
        SlideDateTimeListener listener;
        Date initialDate;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // After re-creation the listener is null: the fragment stops acting as a dialog and
            // dismisses itself, returning the default dialog because the method must still return
            // one.
            if (listener == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            Calendar calendar = Calendar.getInstance();
            // Not null here, because show() substitutes the current time when no date was set.
            calendar.setTime(initialDate);

            final DatePicker datePicker = new DatePicker(requireContext());
            // Calendar months are 0-based, as DatePicker expects, so the month passes through
            // unchanged.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            final TimePicker timePicker = new TimePicker(requireContext());
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));

            LinearLayout content = new LinearLayout(requireContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(datePicker);
            content.addView(timePicker);
            // The stacked pickers sit in a ScrollView so they can scroll when they are taller than
            // the dialog.
            ScrollView scrollView = new ScrollView(requireContext());
            scrollView.addView(content);

            return new AlertDialog.Builder(requireContext())
                    .setView(scrollView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar picked = Calendar.getInstance();
                            // clear() zeroes seconds and milliseconds, so picking 10:30 yields
                            // exactly 10:30:00.000 rather than carrying over the current seconds.
                            picked.clear();
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getHour(), timePicker.getMinute());
                            // The Date uses the default time zone, the same zone
                            // Calendar.getInstance used to seed the pickers, so an unchanged pick
                            // returns the start date to the minute.
                            listener.onDateTimeSet(picked.getTime());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onDateTimeCancel();
                        }
                    })
                    .create();
        }
    }
}
