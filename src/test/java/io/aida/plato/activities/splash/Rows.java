package io.aida.plato.activities.splash;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A list's rows as a user sees them, where Robolectric leaves the list unlaid (0 high). */
public final class Rows {
    private Rows() {
    }

    /** Lays the list out at a phone screen's size. */
    public static RecyclerView lay(View list) {
        AppStartTest.layOutLists(list);
        return (RecyclerView) list;
    }

    /** The laid-out list's row that shows the text, or null. */
    public static View row(View list, String text) {
        RecyclerView rows = lay(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStartTest.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
