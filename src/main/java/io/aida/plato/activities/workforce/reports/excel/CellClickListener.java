/*
 * Shows a toast with the display value of the label bound to a table holder, formatted by the
 * owning adapter's resolver. A holder that has not been bound yet has a null cell and shows
 * nothing.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import io.aida.plato.util.Toaster;

class CellClickListener implements View.OnClickListener {

    final ReportTableAdapter.CellViewHolder holder;
    final ReportTableAdapter owner;

    CellClickListener(ReportTableAdapter.CellViewHolder holder, ReportTableAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.cell != null) {
            Toaster.show(v.getContext(), holder.cell.getDisplayValue(owner.formatter));
        }
    }
}
