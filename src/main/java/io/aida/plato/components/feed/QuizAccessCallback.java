package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Quiz;
import io.aida.plato.util.Task;

/**
 * Signed-in part of binding a quiz: an open quiz gets an action button that opens it, labelled
 * with the quiz feature's name.
 */
class QuizAccessCallback implements Task {

    final FeedCardViewHolder owner;
    final Quiz quiz;
    final SiteFeature feature;

    QuizAccessCallback(FeedCardViewHolder owner, Quiz quiz, SiteFeature feature) {
        this.owner = owner;
        this.quiz = quiz;
        this.feature = feature;
    }

    @Override
    public void execute() {
        if (!quiz.isClosed()) {
            owner.actionButton.setVisibility(View.VISIBLE);
            owner.actionButton.setText(feature.getTitle());
            owner.actionButton.setOnClickListener(owner);
        }
    }
}
