/*
 * Renders the items of one lesson in a RecyclerView, giving each item a presentation, assessment
 * or survey row. getItemViewType maps each item to view type 0, 1 or 2. onCreateViewHolder builds
 * the matching holder from helpers created once in the constructor. onBindViewHolder casts the
 * holder back by the same type and binds the item's content under a localized heading. The tinted
 * icons, stores and display settings are built once per adapter and shared by every holder of
 * their kind.
 */
package io.aida.plato.lessons;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.presentations.PresentationViewHolder;
import io.aida.plato.activities.surveys.SurveyViewHolder;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.api.LikeStore;
import io.aida.plato.components.feed.ItemListAdapter;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.LessonItem;
import io.aida.plato.model.MenuList;
import io.aida.plato.assessment.AssessmentViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

public class LessonAdapter extends ItemListAdapter<LessonItem, RecyclerView.ViewHolder> {
    private final Context      context;
    private final OrganisationKey        app;
    private final LayoutInflater inflater;
    private ThemeStyler imageHelper;
    /**
     * The same list handed to the superclass; the item count and every position lookup in this
     * class read from it.
     */
    private MenuList items2;


    /**
     * Each icon is tinted with the theme's secondary colour once and shared by all presentation
     * rows.
     */
    private final Bitmap likeIcon;
    private final Bitmap commentIcon;
    private final Bitmap likedIcon;

    private final LikeStore presentationHelper;
    private final AssessmentRepository assessmentHelper;
    private final AnswerStore surveyHelper;
    private StringResolver labelProvider;

    private final String feature;

    /**
     * Decides whether presentation rows show their like and comment counters.
     */
    private final LessonDisplaySettings displaySettings;

    public LessonAdapter(Context context, OrganisationKey app, String feature, MenuList items) {
        super(items);
        this.context  = context;
        this.app      = app;
        this.feature = feature;
        this.items2 = items;
        inflater  = LayoutInflater.from(this.context);

        imageHelper   = new ThemeStyler(this.context, app);

        likeIcon    = ImageUtils.tintedBitmap(this.context, R.drawable.like, imageHelper.secondaryColor());
        commentIcon = ImageUtils.tintedBitmap(this.context, R.drawable.comments, imageHelper.secondaryColor());
        likedIcon    = ImageUtils.tintedBitmap(this.context, R.drawable.like_filled, imageHelper.secondaryColor());
        presentationHelper   = new LikeStore(this.context, app, feature);
        assessmentHelper = new AssessmentRepository(context, feature, app);
        surveyHelper = new AnswerStore(this.context, feature, app);
        labelProvider  = new StringResolver(context, app);

        // Reads this feature's attributes by id so the display flags follow the feature's
        // configuration; LessonDisplaySettings accepts null attributes.
        SiteFeature feature2 = app.createStore(context).getFeatures().findById(feature);
        displaySettings = new LessonDisplaySettings(feature2.getAttributes());

    }



    @Override
    public int getItemCount() {
        // Counted from items2, the list also handed to the superclass.
        return this.items2.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, and each number here must match the cast used for
        // it in onBindViewHolder.
        if (viewType == 0) {

            // Only presentation rows get the tinted icons and the like and comment visibility
            // flags.
            return new PresentationViewHolder(inflater.inflate(R.layout.presentation_item, parent, false), context, app, feature, presentationHelper, imageHelper, labelProvider, likeIcon, commentIcon, likedIcon, displaySettings.showLikes(), displaySettings.showComments());
        } else if (viewType == 1) {
            return new AssessmentViewHolder(inflater.inflate(R.layout.assessments_item, parent, false), context, app, feature, assessmentHelper, imageHelper, labelProvider);
        } else if (viewType == 2) {
            return new SurveyViewHolder(inflater.inflate(R.layout.surveys_item, parent, false), context, app, feature, surveyHelper, imageHelper, labelProvider);
        }else{
            // Not reached through getItemViewType, which returns only 0, 1 or 2 and throws for any
            // other item.
            throw new IllegalStateException("Unknown kind of lsson item");
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonItem li = items2.get(position);

        // getItemViewType is computed again for each branch; the cast below relies on RecyclerView
        // having created this holder for the same type at this position.
        if (getItemViewType(position) == 0) {
            PresentationViewHolder postViewHolder = (PresentationViewHolder) holder;
            postViewHolder.updateCountersVisibility();
            postViewHolder.bind(li.getPresentation());
            postViewHolder.hideTime();
            // The heading is resolved from the localized labels on every bind, not stored in the
            // holder.
            postViewHolder.setHeading(labelProvider.getString("lesson.labels.presentation"));
        } else if (getItemViewType(position) == 1) {
            AssessmentViewHolder questionViewHolder = (AssessmentViewHolder) holder;

            questionViewHolder.bind(li.getAssessment());
            questionViewHolder.hideTime();

            questionViewHolder.setHeading(labelProvider.getString("lesson.labels.assessment"));


        }else if (getItemViewType(position) == 2) {
            SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;

            surveyViewHolder.bind(li.getSurvey());
            surveyViewHolder.hideTime();

            surveyViewHolder.setHeading(labelProvider.getString("lesson.labels.survey"));


        }

    }

    // view types: 0 presentation, 1 assessment, 2 survey
    @Override
    public int getItemViewType(int position) {
        LessonItem item = items2.get(position);

        // The checks run in this order, so an item that reports more than one kind takes the first
        // match: presentation, then assessment, then survey.
        if(item.isPresentation()){
            return 0;
        }else if(item.isAssessment()){
            return 1;
        }else if(item.isSurvey()){
            return 2;
        }else{
            throw new IllegalStateException("Unknown kind of lesson item");
        }


    }

}
