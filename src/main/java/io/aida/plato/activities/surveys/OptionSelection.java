/*
 * A one-element list of option ids. It holds only the id of the option shown by the click
 * listener's holder, and serves as a single-select choice.
 */
package io.aida.plato.activities.surveys;

import java.util.ArrayList;

class OptionSelection extends ArrayList<String> {
    final OptionClickListener clickListener;

    OptionSelection(final OptionClickListener clickListener) {
        this.clickListener = clickListener;
        this.add(this.clickListener.holder.option.getId());
    }
}
