/*
 * Turns a site feature into the fragment that displays one of its items. The fragment class comes
 * from a dashboard tab type when one is given, and otherwise from the feature's own type. Every
 * chosen fragment gets the same three arguments: the parcelable organisation level under "level",
 * plus "feature_id" and "item_id", so each fragment reads them the same way. Input that matches no
 * case falls back to a DummyFragment. Two further methods build Intents for
 * FeatureItemModalActivity carrying those same keys, one of them adding a forced feature type.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.rics.india.R;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.agenda.SessionDetailFragment;
import io.aida.plato.activities.blog.BlogPostFragment;
import io.aida.plato.activities.documents.DocumentPreviewFragment;
import io.aida.plato.activities.event_calendars.EventCalendarFragment;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.polls.PollFragment;
import io.aida.plato.activities.presentations.PresentationFragment;
import io.aida.plato.activities.surveys.SurveyConfig;
import io.aida.plato.activities.surveys.pager.SurveyFragment;
import io.aida.plato.activities.surveys.questions.SurveyQuestionsFragment;
import io.aida.plato.activities.workforce.CustomerJobFragment;
import io.aida.plato.assessment.AssessmentFragment;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.lessons.LessonFragment;
import io.aida.plato.puzzle.PuzzleFragment;
import io.aida.plato.polls.QuizFragment;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.IntentBuilder;

public class FeatureFragmentFactory {

    public static LoadingFragment createFragment(Context c, OrganisationKey level, SiteFeature feature, String itemId, String dashbaordTabType) {
        // A non-null tab type takes precedence: only "Assessments", "Presentations" and "Surveys"
        // are matched, case-sensitively, and the feature's type is not consulted at all, so any
        // other tab value, such as "Blogs", ends in the dummy fragment.
        if(dashbaordTabType != null) {
            if(dashbaordTabType.equals("Assessments")) {
                // Assessment, presentation and survey fragments are reachable both from a tab type
                // and from a feature type, through the same builders.
                return createAssessmentsFragment(level, feature, itemId);
            } else if(dashbaordTabType.equals("Presentations")) {
                return createPresentationsFragment(level, feature, itemId);
            } else if(dashbaordTabType.equals("Surveys")) {
                return createSurveysFragment(level, feature, itemId);
            }
        } else {
            // Without a tab type the feature itself must be non-null; its type is tested in this
            // order and the first match wins.
            if (feature.isType("Blogs")) {
                return createBlogFragment(level, feature, itemId);
            } else if (feature.isType("Documents")) {
                return createDocumentsFragment(level, feature, itemId);
            } else if (feature.isType("Agenda")) {
                return createAgendaFragment(level, feature, itemId);
            } else if (feature.isType("EventCalendar")) {
                return createEventCalendarFragment(level, feature, itemId);
            } else if (feature.isType("Polls")) {
                return createPollsFragment(level, feature, itemId);
            } else if (feature.isType("Quiz")) {
                return createQuizFragment(level, feature, itemId);
            } else if (feature.isType("Assessments")) {
                return createAssessmentsFragment(level, feature, itemId);
            } else if (feature.isType("Presentations")) {
                return createPresentationsFragment(level, feature, itemId);
            } else if (feature.isType("Surveys")) {
                return createSurveysFragment(level, feature, itemId);
            } else if (feature.isType("LearningModule")) {
                return createLearningModuleFragment(level, feature, itemId);
            } else if (feature.isType("Workforce")) {
                return createWorkforceFragment(level, feature, itemId);
            } else if (feature.isType("Puzzle")) {
                return createPuzzleFragment(level, feature, itemId);
            }
        }
        // Reached for an unmatched tab type and for an unmatched feature type; the Context is used
        // only on this path, to resolve the dummy colour.
        return createDummyFragment(c, level);
    }

    /**
     * Each type-specific builder follows the same pattern: a new fragment, a fresh Bundle with the
     * three shared keys, then setArguments before the fragment is returned, so its arguments are
     * in place before it is attached.
     */
    private static LoadingFragment createBlogFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        BlogPostFragment blogFragment = new BlogPostFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        // The fragment receives the feature only as its id string, not as the SiteFeature object.
        args.putString("feature_id", feature.getId());
        // itemId is stored as given, null included, since Bundle accepts null string values.
        args.putString("item_id", itemId);
        blogFragment.setArguments(args);
        return blogFragment;
    }

    private static LoadingFragment createDocumentsFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        DocumentPreviewFragment documentFragment = new DocumentPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        documentFragment.setArguments(args);
        return documentFragment;
    }

    private static LoadingFragment createEventCalendarFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        EventCalendarFragment eventFragment = new EventCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        eventFragment.setArguments(args);
        return eventFragment;
    }

    private static LoadingFragment createWorkforceFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        CustomerJobFragment eventFragment = new CustomerJobFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        eventFragment.setArguments(args);
        return eventFragment;
    }

    private static LoadingFragment createLearningModuleFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        LessonFragment lessonFragment = new LessonFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        lessonFragment.setArguments(args);
        return lessonFragment;
    }

    private static LoadingFragment createPollsFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        PollFragment pollFragment = new PollFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        pollFragment.setArguments(args);
        return pollFragment;
    }

    private static LoadingFragment createPresentationsFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        PresentationFragment presentationFragment = new PresentationFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        presentationFragment.setArguments(args);
        return presentationFragment;
    }

    private static LoadingFragment createPuzzleFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        PuzzleFragment puzzleFragment = new PuzzleFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        puzzleFragment.setArguments(args);
        return puzzleFragment;
    }

    private static LoadingFragment createQuizFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        QuizFragment quizFragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        quizFragment.setArguments(args);
        return quizFragment;
    }

    private static LoadingFragment createAgendaFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        SessionDetailFragment sessionFragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        sessionFragment.setArguments(args);
        return sessionFragment;
    }

    private static LoadingFragment createSurveysFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        // Declared as the base type because the concrete class depends on the survey configuration
        // read below.
        LoadingFragment surveyFragment;
        // The layout choice comes from the feature's attributes: only the exact value
        // "questions_pager" selects the paged SurveyFragment, and any other value selects
        // SurveyQuestionsFragment. Both receive the same argument keys set below.
        SurveyConfig surveyFeatureConfig = new SurveyConfig(feature.getAttributes());
        if(surveyFeatureConfig.getQuestionsPagerLayout().equals("questions_pager")) {
            surveyFragment = new SurveyFragment();
        } else {
            surveyFragment = new SurveyQuestionsFragment();
        }
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        surveyFragment.setArguments(args);
        return surveyFragment;
    }

    private static LoadingFragment createAssessmentsFragment(OrganisationKey level, SiteFeature feature, String itemId) {
        AssessmentFragment assessmentFragment = new AssessmentFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", itemId);
        assessmentFragment.setArguments(args);
        return assessmentFragment;
    }

    public static LoadingFragment createDummyFragment(Context c, OrganisationKey level) {
        DummyFragment assessmentFragment = new DummyFragment();
        Bundle args = new Bundle();
        // The colour comes from the org.rics.india.R resource class imported in this file. It is
        // resolved now, using the given Context.
        args.putInt("color", c.getResources().getColor(R.color.background_floating_material_light));
        // The dummy still carries the caller's level, like every other fragment built here.
        args.putParcelable("level", level);
        // Fixed literal ids rather than the ids of a real feature or item, as the dummy is not
        // tied to any feature.
        args.putString("feature_id", "xxx");
        args.putString("item_id", "xxx");
        assessmentFragment.setArguments(args);
        return assessmentFragment;
    }

    /**
     * Builds an Intent rather than a fragment, so the caller starts FeatureItemModalActivity
     * itself; the extras use the same three keys as the fragment arguments.
     */
    public static Intent createFeatureItemIntent(Context c, OrganisationKey level, String featureId, String itemId) {
        // The explicit component means the Intent targets FeatureItemModalActivity whatever the
        // feature type; with this builder the activity gets no forced type.
        Intent intent = new Intent(c, FeatureItemModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.put("feature_id", featureId);
        intentBuilder.put("item_id", itemId);
        // apply() follows the last put, so any new extra has to be put before this call.
        intentBuilder.apply();
        return intent;
    }

    public static Intent createFeatureItemIntentWithType(Context c, OrganisationKey level, String featureId, String itemId, String type) {
        Intent intent = new Intent(c, FeatureItemModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.put("feature_id", featureId);
        intentBuilder.put("item_id", itemId);
        // This is the only difference from createFeatureItemIntent: "force_feature_type" carries
        // the caller's type string alongside the ids.
        intentBuilder.put("force_feature_type", type);
        intentBuilder.apply();
        return intent;
    }

}
