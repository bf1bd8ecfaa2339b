/*
 * Pages through one assessment's questions, with one QuestionFragment per page. The question order
 * is fixed on first open: if the cached id list is empty, the questions are shuffled when the quiz
 * asks for it, then ids for questionCount questions are taken and cached, and later opens reuse
 * that order. Each page gets the level, the quiz JSON, its question id, the feature id and its
 * position as arguments, and is remembered by position for getFragment.
 */
package io.aida.plato.assessment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AssessmentResultsRepository;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.model.SortedSessionList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<QuestionFragment> fragments;
    private final int questionCount;
    private final AssessmentResultsRepository answerCache;
    private final AssessmentQuiz assessment;
    private SortedSessionList questionList;
    private String featureId;
    private OrganisationKey session;

    public QuestionPagerAdapter(FragmentManager fm, OrganisationKey session, Context context, String featureId, AssessmentQuiz assessment) {
        super(fm);
        this.fragments = new ArrayList<QuestionFragment>();
        this.session = session;
        this.featureId = featureId;
        this.assessment = assessment;

        this.questionList = assessment.getQuestions();

        answerCache = new AssessmentResultsRepository(context, featureId, session, assessment.getIdentity());

        // Cached ids are read first; only an empty cache leads to a new order being built and
        // stored.
        questionIds = (List<String>) answerCache.getCached();
        questionCount = assessment.getQuestionCount();

        if (questionIds.isEmpty()) {
            if (assessment.isJumbleQuestions()) {
                questionList = shuffled(questionList); // shuffle questions
            }

            questionIds = questionList.getQuestionIds(questionCount);
            answerCache.setOptions(questionIds);
        }

    }

    private SortedSessionList shuffled(SortedSessionList list) {
        // Shuffles in place and returns the same list object.
        Collections.shuffle(list);
        return list;
    }

    /**
     * This initializer runs before the constructor body, so the ids the constructor assigns are
     * kept.
     */
    List<String> questionIds = null;

    @Override
    public Fragment getItem(int pos) {
        QuestionFragment frag = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.session);
        args.putString("assessment", this.assessment.toString());
        args.putString("question_id", questionIds.get(pos));
        args.putString("feature_id", featureId);
        args.putInt("position", pos);
        frag.setArguments(args);

        frag.refresh();

        // Stored at pos so that getFragment(position) finds the fragment built for that page.
        while (this.fragments.size() <= pos) {
            this.fragments.add(null);
        }
        this.fragments.set(pos, frag);

        return frag;
    }

    public QuestionFragment getFragment(int position) {
        // Returns null for a padded position whose page was never built, and throws for a position
        // past the largest one built.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the quiz's question count, not from the size of questionIds.
        return questionCount;
    }
}
