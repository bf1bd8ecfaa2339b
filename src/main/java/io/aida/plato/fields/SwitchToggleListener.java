/*
 * Stores the switch state in the item as the string "true" or "false" on every change.
 */
package io.aida.plato.fields;

import com.suke.widget.SwitchButton;

final class SwitchToggleListener implements SwitchButton.OnCheckedChangeListener {
    final FormItem item;

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        this.item.setValue(String.valueOf(isChecked));
    }
    SwitchToggleListener(FormItem item){
        this.item = item;
    }
}
