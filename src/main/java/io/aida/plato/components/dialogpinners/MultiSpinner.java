/*
 * A text view that acts as a multi-select spinner. setItems binds an adapter, creates the selected
 * and backup arrays, and installs the tap handler that opens a checkbox dialog. The dialog writes
 * ticks straight into selected through onClick, and its OK handler calls updateText and the
 * listener. An observer rebuilds both arrays when the adapter changes, so setItems must run before
 * any tap, setSelected or updateText.
 */
package io.aida.plato.components.dialogpinners;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.rics.india.R;

public class MultiSpinner extends TextView implements
        DialogInterface.OnMultiChoiceClickListener {

    OnItemsSelectedListener listener;
    /**
     * Holds one flag per adapter position and stays null until setItems receives a non-null
     * adapter.
     */
    boolean[] selected;
    SpinnerAdapter adapter;
    private String defaultText;

    DataSetObserver observer = new AdapterChangeObserver(this);
    private View.OnClickListener clickListener = new DialogOpenClickListener(this);
    boolean selectedByDefault;
    /**
     * Copy of selected taken when the dialog opens; it is copied back on cancel.
     */
    boolean[] backup;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.spinnerStyle);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public boolean[] getSelected() {
        return selected;
    }

    /**
     * Joins the labels of ticked items with ", " and trims the trailing separator, so ticking A
     * and C gives "A, C". With nothing ticked, it shows defaultText. It assumes selected is at
     * least as long as the adapter's count.
     */
    final void updateText() {
        StringBuffer spinnerBuffer = new StringBuffer();
        boolean someUnselected = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (selected[i] == true) {
                spinnerBuffer.append(adapter.getItem(i).toString());
                spinnerBuffer.append(", ");
                someUnselected = false;
            }
        }
        String spinnerText;
        if (someUnselected == false) {
            spinnerText = spinnerBuffer.toString();
            if (spinnerText.length() > 2)
                spinnerText = spinnerText
                        .substring(0, spinnerText.length() - 2);
        } else {
            spinnerText = defaultText;
        }
        setText(spinnerText);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The dialog calls this for each tick or untick; which is the item's position.
        selected[which] = isChecked;
    }

    public void setDefaultText(String defaultValue) {
        defaultText = defaultValue;
    }

    public void setOnItemsSelectedListener(OnItemsSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemsSelectedListener {
        public void onItemsSelected(boolean[] selected);
    }

    public void setSelected(boolean[] newSelected) {
        // An array of a different length is ignored silently. Otherwise the caller's array itself
        // is kept, so later changes to it show through.
        if (selected.length != newSelected.length) return;
        selected = newSelected;
        updateText();
    }

    /**
     * Set the items of this spinner.
     *
     * @param adapter           The data source for the dialog choices
     * @param allSelectedByDefault  initial selection state
     * @param listener          a callback for when choices have been completed
     */
    public void setItems(SpinnerAdapter adapter, boolean allSelectedByDefault,
                         OnItemsSelectedListener listener) {
        SpinnerAdapter old = this.adapter;
        // Removing the tap handler first means a null adapter leaves the view with no dialog to
        // open.
        setOnClickListener(null);
        this.adapter = adapter;
        this.listener = listener;
        this.selectedByDefault = allSelectedByDefault;

        // Detaching the observer from the previous adapter stops that adapter's changes from
        // resetting this spinner's arrays.
        if (old != null) {
            old.unregisterDataSetObserver(observer);
        }
        if (this.adapter != null) {
            adapter.registerDataSetObserver(observer);
            backup = new boolean[this.adapter.getCount()];
            selected = new boolean[this.adapter.getCount()];
            for (int i = 0; i < selected.length; i++) {
                backup[i] = false;
                selected[i] = allSelectedByDefault;
            }
            setOnClickListener(clickListener);
        }
    }
}
