/*
 * A text view that acts as a single-select spinner. setItems binds an adapter, clears the choice
 * and installs a tap handler that opens a radio dialog. The dialog's handlers write selectedIndex
 * directly and, on OK, call updateText and the listener.
 */
package io.aida.plato.components.dialogpinners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import org.rics.india.R;

public class SingleSpinner extends AppCompatTextView {

    OnItemSelectedListener listener;
    /**
     * Null means nothing is chosen; otherwise it holds a position in the adapter.
     */
    Integer selectedIndex;
    SpinnerAdapter adapter;
    private String defaultText;

    public SingleSpinner(Context context) {
        super(context);
    }

    public SingleSpinner(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.spinnerStyle);
    }

    public SingleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public Integer getSelected() {
        return selectedIndex;
    }

    /**
     * Shows the label of the item at selectedIndex. It shows an empty string when the adapter is
     * null, nothing is chosen, or the index is out of range. defaultText is not used here.
     */
    final void updateText() {
        String spinnerText = "";
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (selectedIndex != null) {
                if (selectedIndex == i) {
                    spinnerText = adapter.getItem(i).toString();
                    break;
                }
            }
        }
        setText(spinnerText);
    }

    public void setDefaultText(String defaultValue) {
        defaultText = defaultValue;
    }

    public void setOnItemsSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(int selectedIndex);
    }

    /**
     * There is no range check, so an index past the end leaves the label empty.
     */
    public void setSelected(Integer index) {
        this.selectedIndex = index;
        updateText();
    }

    /**
     * Set the items of this spinner.
     *
     * @param adapter
     *            The data source for the dialog choices
     * @param listener
     *            a callback for when choices have been completed
     */
    public void setItems(SpinnerAdapter adapter,
                         OnItemSelectedListener listener) {
        setOnClickListener(null);
        this.adapter = adapter;
        this.listener = listener;
        // A new adapter always starts with no choice, so the label is cleared as well.
        this.selectedIndex = null;
        updateText();
        if (this.adapter != null) {
            setOnClickListener(new SingleDialogOpenListener(this));
        }
    }
}
