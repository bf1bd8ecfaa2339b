/*
 * Result handler that takes the question list for an EventQuestionsFragment, stores it on the
 * fragment, builds an EventCardAdapter over it, attaches that adapter to the fragment's list and
 * then reveals the content.
 */
package io.aida.plato.activities.event_calendars;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.QuestionList;
import io.aida.plato.base.BaseStarterFragment;

class CalendarListCallback extends ResultHandler<QuestionList> {

    final EventQuestionsFragment parent;

    /**
     * parent receives the list; fragment goes only to the ResultHandler constructor.
     */
    CalendarListCallback(EventQuestionsFragment parent, BaseStarterFragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, QuestionList questions) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getActivity());

        parent.questions = questions;

        parent.adapter = new EventCardAdapter(parent.getActivity(), parent.level, parent.questions);
        parent.listView.setLayoutManager(layoutManager);
        parent.listView.setHasFixedSize(true);
        parent.listView.setAdapter(parent.createAdapter(parent.adapter));
        // showContent comes last, so the list appears only once its adapter is attached.
        parent.showContent();
    }
}
