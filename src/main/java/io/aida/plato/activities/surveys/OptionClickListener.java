/*
 * Handles a tap on one answer option. For anonymous surveys the choice is kept only in the
 * adapter's in-memory selections map and is also posted through EventBus. For other surveys it
 * goes through an access check to SaveOptionCallback, which writes it to the local answer store.
 */
package io.aida.plato.activities.surveys;

import android.view.View;

import io.aida.plato.util.AccessChecker;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

class OptionClickListener implements View.OnClickListener {
    final OptionsAdapter.OptionViewHolder holder;
    final OptionsAdapter adapter;

    OptionClickListener(final OptionsAdapter.OptionViewHolder holder, final OptionsAdapter optionsAdapter) {
        this.holder = holder;
        this.adapter = optionsAdapter;

    }

    @Override
    public void onClick(View v) {
        if (this.adapter.survey.isAnonymous()) {
            // Taps on a closed anonymous survey do nothing: no event is posted, nothing changes
            // and nothing is redrawn.
            if (!this.adapter.survey.isClosed()) {
                EventBus.getDefault().post(new SurveyAnswerEvent(this.adapter.question.getId(), this.holder.option.getId()));
                if (this.adapter.question.isMultiSelect()) {
                    // A multi-select tap toggles the tapped id. With [a, b] stored, tapping b
                    // leaves [a] and tapping c gives [a, b, c].
                    ArrayList<String> selections = this.adapter.selections.get(this.adapter.question.getId());
                    if (null == selections) {
                        selections = new ArrayList<>();
                    }

                    if (selections.contains(this.holder.option.getId())) {
                        selections.remove(this.holder.option.getId());
                    } else {
                        selections.add(this.holder.option.getId());
                    }

                    this.adapter.selections.put(this.adapter.question.getId(), selections);
                } else {
                    // A single-select tap replaces any earlier choice with a one-element list that
                    // holds only the tapped id.
                    this.adapter.selections.put(this.adapter.question.getId(), new OptionSelection(this));
                }
                // Rebinds every option so that isSelected redraws all the icons from the updated
                // map.
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // Save the answer to the local db.
            AccessChecker.checkAccess(this.adapter.context, this.adapter.session, new SaveOptionCallback(this));
        }
    }
}
