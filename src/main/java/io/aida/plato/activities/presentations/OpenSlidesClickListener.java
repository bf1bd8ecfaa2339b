/*
 * Opens the slide viewer activity at the tapped slide. It copies the adapter's level, feature id
 * and presentation plus the holder's position into the intent extras that SlidesModalActivity
 * reads and hands on to SlidesFragment.
 */
package io.aida.plato.activities.presentations;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenSlidesClickListener implements View.OnClickListener {

    final SlidesAdapter.SlideViewHolder holder;
    final SlidesAdapter adapter;

    OpenSlidesClickListener(SlidesAdapter.SlideViewHolder holder, SlidesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SlidesModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", adapter.level);
        builder.put("feature_id", adapter.featureId);
        builder.put("slide_position", holder.position);
        // The presentation travels as its string form and is parsed back into an Update by
        // SlidesFragment.
        builder.put("presentation", adapter.presentation.toString());
        builder.apply();
        adapter.context.startActivity(intent);
    }
}
