/*
 * Opens a tapped puzzle card: it builds the feature item intent from the adapter's context, level
 * and feature id plus the bound puzzle's id, and starts it.
 */
package io.aida.plato.puzzle;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class CardClickListener implements View.OnClickListener {

    final CardAdapter.CardHolder holder;
    final CardAdapter adapter;

    CardClickListener(CardAdapter.CardHolder holder, CardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(adapter.context, adapter.level, adapter.featureId, holder.puzzle.getId());
        adapter.context.startActivity(intent);
    }
}
