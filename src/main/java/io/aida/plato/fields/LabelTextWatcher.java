package io.aida.plato.fields;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies a row's edited text into the adapter's list at the row's bound position.
 */
final class LabelTextWatcher implements TextWatcher {

    final FreeTextAdapter.FreeTextHolder holder;

    LabelTextWatcher(FreeTextAdapter.FreeTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.adapter.getStrings().set(holder.getBoundPosition(), s.toString());
    }
}
