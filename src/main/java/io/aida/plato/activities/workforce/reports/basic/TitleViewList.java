/*
 * A one-item list holding the card holder's title view, used as the list of text views to style.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.widget.TextView;

import java.util.ArrayList;

class TitleViewList extends ArrayList<TextView> {

    final ReportCardAdapter.ReportCardHolder holder;

    TitleViewList(ReportCardAdapter.ReportCardHolder holder) {
        this.holder = holder;
        add(holder.title);
    }
}
