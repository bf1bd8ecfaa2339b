/*
 * Pages through the questions of one quiz challenge task, one ChallengeTaskQuizQuestionFragment
 * per page. Each page receives a Bundle with the level, the task and challenge as strings, its
 * question id, feature id and position. Fragments made by getItem are remembered by position, so
 * getFragment can return them to callers later.
 */
package io.aida.plato.activities.challenges.quiz;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.SortedSessionList;

import java.util.ArrayList;
import java.util.List;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {

    private final ChallengeTaskDetails challengeTask;
    private final Challenge challenge;
    /**
     * Read once at construction, so it does not follow later changes to the task. getItem indexes
     * getQuestions() by position, so this count must not exceed that list's size.
     */
    private int count;
    private String featureId;
    private OrganisationKey level;
    private final List<ChallengeTaskQuizQuestionFragment> fragments = new ArrayList<>();
    private SortedSessionList questions;

    public QuizPagerAdapter(FragmentManager fragmentManager, OrganisationKey level, Context context, String featureId, Challenge challenge, ChallengeTaskDetails challengeTask) {
        super(fragmentManager);
        this.level = level;
        this.featureId = featureId;
        this.challenge = challenge;
        this.challengeTask = challengeTask;
        this.questions = challengeTask.getQuestions();
        this.count = challengeTask.getQuestionCount();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        final ChallengeTaskQuizQuestionFragment fragment = new ChallengeTaskQuizQuestionFragment();
        final Bundle args = new Bundle();
        args.putParcelable("level", level);
        // The task and challenge travel as strings. The take-photo screen in this package parses
        // the same keys back with JsonUtils.parseObject.
        args.putString("challenge_task", challengeTask.toString());
        args.putString("challenge", challenge.toString());
        args.putString("question_id", challengeTask.getQuestions().get(position).getId());
        args.putString("feature_id", featureId);
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.refresh();

        // Pads the list with nulls so that set works for any position. For example, a first
        // request for position 3 on an empty list adds four nulls, then replaces index 3.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);

        return fragment;
    }

    /**
     * Returns null for a position whose page was never created but lies below the highest created
     * one. It throws IndexOutOfBoundsException past the end of the list.
     */
    public ChallengeTaskQuizQuestionFragment getFragment(int key) {
        return fragments.get(key);
    }
}
