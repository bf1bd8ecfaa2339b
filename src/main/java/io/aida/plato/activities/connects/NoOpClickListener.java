/*
 * Dialog click listener whose onClick does nothing; it holds the BadgeAssignClickListener that
 * created it.
 */
package io.aida.plato.activities.connects;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final BadgeAssignClickListener parent;

    NoOpClickListener(BadgeAssignClickListener w) {
        parent = w;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
