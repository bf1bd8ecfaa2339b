/*
 * Supplies the survey's pages to the ViewPager: an optional cover page at position 0, an optional
 * closing page at the last position, and question pages in between. Each page built in getItem is
 * recorded by position, so SurveyFragment and its listeners can reach it through getFragment. The
 * page count is read once, in the constructor.
 */
package io.aida.plato.activities.surveys.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.surveys.SurveyCoverFragment;
import io.aida.plato.activities.surveys.SurveyQuestionFragment;
import io.aida.plato.activities.surveys.SurveyQuestionView;
import io.aida.plato.model.PagedSurvey;

import java.util.HashMap;
import java.util.Map;

 public class SurveyPagerAdapter extends FragmentStatePagerAdapter {

    private int count;
    private OrganisationKey level;
    private final PagedSurvey survey;
    /**
     * Pages by position; a rebuilt position overwrites its earlier entry.
     */
    private Map<Integer, SurveyQuestionView> fragments = new HashMap<Integer, SurveyQuestionView>();
    private String featureId;


    public SurveyPagerAdapter(FragmentManager fm, OrganisationKey level, String featureId, PagedSurvey survey) {
        super(fm);
        this.level = level;
        this.featureId = featureId;
        this.survey = survey;
        // Fixed here; a changed survey needs a new adapter, which setupPager creates.
        count = this.survey.getPageCount();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Each page gets the level, the survey as its toString form, the feature id and its position;
     * cover and closing pages differ only in that position.
     */
    @Override
    public Fragment getItem(int i) {
        if (i == 0 && survey.hasCover()) {
            SurveyCoverFragment coverFragment = new SurveyCoverFragment();
            Bundle args = new Bundle();
            args.putParcelable("level", this.level);
            args.putString("survey", this.survey.toString());
            args.putString("feature_id", featureId);
            args.putInt("position", i);
            coverFragment.setArguments(args);
            coverFragment.refresh();
            fragments.put(i, coverFragment);
            return coverFragment;
        } else if (i == count - 1 && survey.hasClosing()) {
            SurveyCoverFragment coverFragment = new SurveyCoverFragment();
            Bundle args = new Bundle();
            args.putParcelable("level", this.level);
            args.putString("survey", this.survey.toString());
            args.putString("feature_id", featureId);
            args.putInt("position", i);
            coverFragment.setArguments(args);
            coverFragment.refresh();
            fragments.put(i, coverFragment);
            return coverFragment;
        } else {
            SurveyQuestionFragment questionFragment = new SurveyQuestionFragment();
            Bundle args = new Bundle();
            args.putParcelable("level", this.level);
            args.putString("survey", this.survey.toString());
            // The cover page, when present, shifts question positions by one
            int index =  (survey.hasCover()) ? 1 : 0;
            args.putString("question_id", survey.getQuestions().get(i - index).getId());
            args.putString("feature_id", featureId);
            args.putInt("position", i);
            questionFragment.setArguments(args);
            questionFragment.refresh();
            fragments.put(i, questionFragment);
            return questionFragment;
        }
    }

    /**
     * Returns null for a position whose page hasn't been built through getItem.
     */
    public SurveyQuestionView getFragment(int pos) {
        return fragments.get(pos);
    }
}
