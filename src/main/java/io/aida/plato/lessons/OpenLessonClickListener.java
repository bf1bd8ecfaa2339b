/*
 * Opens a lesson when its card is tapped, building the feature item intent from the adapter's app
 * and feature and the holder's lesson identity.
 */
package io.aida.plato.lessons;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class OpenLessonClickListener implements View.OnClickListener {
    final LessonsAdapter.LessonViewHolder viewHolder;
    final LessonsAdapter adapter;

    OpenLessonClickListener(LessonsAdapter.LessonViewHolder viewHolder, LessonsAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // viewHolder.lesson is read at tap time, so the lesson opened is the one bound most
        // recently.
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(adapter.context, adapter.app, adapter.feature, viewHolder.lesson.getIdentity());
        adapter.context.startActivity(intent);
    }
}
