/*
 * A stateless listener that ignores single-spinner selections; because it holds no state, the one
 * INSTANCE can be reused.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.components.dialogpinners.SingleSpinner;

final class SingleSpinnerListener implements SingleSpinner.OnItemSelectedListener {
    public static final SingleSpinnerListener INSTANCE = new SingleSpinnerListener();

    @Override
    public final void onItemSelected(int i) {
    }
}
