/*
 * Shared no-op spinner listener. The single INSTANCE serves wherever a listener is required but no
 * action is needed.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.components.dialogpinners.SingleSpinner;

/** Ignores spinner selections. */
final class EmptySpinnerListener implements SingleSpinner.OnItemSelectedListener {
    public static final EmptySpinnerListener INSTANCE = new EmptySpinnerListener();

    @Override
    public final void onItemSelected(int i) {
    }
}
