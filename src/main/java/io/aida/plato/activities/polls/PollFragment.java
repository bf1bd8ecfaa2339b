/*
 * Shows a single poll. onCreate builds the poll repository, a relative-time formatter in the
 * level's locale, and the poll settings from the site feature. setupViews starts a load through
 * PollUpdateCallback, and setRetryVisible fetches the poll by itemId through PollDataCallback.
 * bindPoll then fills in the question, the optional question image, the option list and the edited
 * time from the poll field. View lookups go through a cache that is emptied in onDestroyView.
 */
package io.aida.plato.activities.polls;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.AppConfig;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.PollRepository;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Poll;
import io.aida.plato.model.Site;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import org.ocpsoft.prettytime.PrettyTime;
import org.rics.india.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class PollFragment extends LoadingFragment {

    private PollRepository pollsService;
    private PollSettings pollConfig;

    private PrettyTime prettyTime;
    /**
     * Read by bindPoll, which does nothing while this is null.
     */
    public Poll poll;
    private PollOptionsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.poll;
    }

    @Override
    protected void setupViews() {
        pollsService.load(new PollUpdateCallback(this, this));
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    void bindPoll() {
        Poll poll = this.poll;
        if (poll != null) {
            FragmentActivity activity = getActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

            // The image view is shown only for a non-blank question image URL; otherwise it is set
            // GONE.
            if (StringUtils.isNotBlank(poll.getQuestionImageUrl())) {
                ((AspectImageView) findCachedView(R.id.content_image)).setVisibility(View.VISIBLE);
                // Picasso shows the placeholder and fills the image in when the download finishes.
                RequestCreator creator = Picasso.get().load(poll.getQuestionImageUrl());
                creator.placeholder(R.drawable.image_loading_placeholder);
                creator.into((AspectImageView) findCachedView(R.id.content_image));
            } else {
                ((AspectImageView) findCachedView(R.id.content_image)).setVisibility(View.GONE);
            }

            ((TextView) findCachedView(R.id.question)).setText(poll.getQuestion());
            // A new options adapter is built on each bind from the poll held at that moment, and
            // it replaces the previous one in the adapter field.
            adapter = new PollOptionsAdapter(getActivity(), level, featureId, poll, this);
            RecyclerView options = (RecyclerView) findCachedView(R.id.options);
            options.setLayoutManager(layoutManager);
            options.setHasFixedSize(true);
            options.setAdapter(createAdapter(adapter));
            ((TextView) findCachedView(R.id.time)).setText(prettyTime.format(poll.getEditedAt()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // featureId, level and itemId come from the base fragment and are read here, so they must
        // already hold their values when onCreate runs.
        pollsService = new PollRepository(getActivity(), featureId, level);
        PrettyTime t = new PrettyTime();
        prettyTime = t.setLocale(AppConfig.INSTANCE.getLocale(getActivity(), level));
        Site site = new OrganisationRepository(getActivity(), level).get();
        SiteFeature polls = site.getFeatures().findById(featureId);
        // The settings come from the attributes of the site feature whose id is featureId;
        // PollSettings uses empty attributes when these are null.
        Attributes config = polls.getAttributes();
        pollConfig = new PollSettings(config);
    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        levelHelper.applyGradientBackground(getView());

        List<TextView> textViews = Arrays.asList((TextView) findCachedView(R.id.question), (TextView) findCachedView(R.id.poll_label), (TextView) findCachedView(R.id.time));
        // The question, label and time texts are styled together with the question card; the
        // second text group is passed empty.
        levelHelper.applyCardAndTexts((LinearLayout) findCachedView(R.id.question_container), textViews, new ArrayList<TextView>());
        levelHelper.applyCardColor((RecyclerView) findCachedView(R.id.options));
        ((AspectImageView) findCachedView(R.id.poll_image)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.polls, levelHelper.textOnCardColor()));
    }

    @Override
    protected void setRetryVisible(boolean isRetryVisible) {
        // On retry, the content container and retry overlay are hidden and the loading overlay is
        // shown with a spinning wheel; in every case the poll is then fetched by itemId, and the
        // flag is passed on to PollDataCallback.
        if (isRetryVisible) {
            ((LinearLayout) findCachedView(R.id.container)).setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            this.progressWheel2.spin();
        }

        pollsService.fetchByKey(itemId, new PollDataCallback(this, isRetryVisible));
    }

    @Override
    public void onShow() {

    }

    // Looks up a view by id and caches it until the view is destroyed.
    public View findCachedView(int id) {
        // The cache map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(id);
        // A null entry counts as a miss, so an id that is absent from the layout is searched again
        // on every call.
        if (view == null) {
            View actualView = getView();
            // When there is no view hierarchy yet, or it has been destroyed, nothing is cached and
            // null is returned.
            if (actualView == null) {
                return null;
            }
            view = actualView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Raw map from view id to the view found for it; it stays null until the first findCachedView
     * call.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy from being returned after the
        // view is recreated.
        clearViewCache();
    }

}
