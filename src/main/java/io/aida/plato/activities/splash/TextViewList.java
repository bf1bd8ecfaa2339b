/*
 * List that holds the terms activity's message view and terms message view, in that order.
 */
package io.aida.plato.activities.splash;

import android.widget.TextView;

import java.util.ArrayList;

class TextViewList extends ArrayList<TextView> {

    final TOSActivity activity;

    TextViewList(TOSActivity tosActivity) {
        super();
        this.activity = tosActivity;
        add(activity.messageView);
        add(activity.tosMessage);
    }
}
