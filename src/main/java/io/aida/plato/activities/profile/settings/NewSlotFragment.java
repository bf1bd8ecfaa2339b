/*
 * Fragment that shows an editable form of poll settings for one feature and submits them. onCreate
 * requires a "feature_id" argument and loads the cached organisation. It also creates a
 * PollRepository bound to that feature. populateList finds the feature by id, builds the form's
 * FieldList from the feature's attributes and shows it through a FormItemAdapter. onLoadContent
 * attaches SubmitClickListener to the request button; that listener serialises the same FieldList
 * and sends it through the repository, and CreatePollCallback handles the reply.
 */
package io.aida.plato.activities.profile.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.polls.PollSettings;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.PollRepository;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class NewSlotFragment extends BaseStarterFragment {
    private FormItemAdapter adapter;
    private String featureId;
    private Site organisation;
    /**
     * Holds the fields shown in the form. SubmitClickListener reads this same instance through
     * getPolls, so it must be the list that was handed to the adapter.
     */
    private FieldList polls = new FieldList();
    private PollRepository pollsService;
    /**
     * Passed to the adapter as its current index. It keeps the int default 0 unless something
     * assigns it.
     */
    private int viewMode;

    private void populateList() {
        FragmentActivity activity = getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        Site organisation = this.organisation;
        if (organisation != null) {
            SiteFeatureList features = organisation.getFeatures();
            String featureId = this.featureId;
            if (featureId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featureId");
                throw null;
            }
            // Looks the feature up in the organisation's top-level feature list without flattening
            // it. The not-null check fails if no feature has this id.
            SiteFeature feature = features.findById(featureId);
            Intrinsics.checkExpressionValueIsNotNull(feature, "organisation.features.getById(featureId)");
            Attributes attributes = feature.getAttributes();
            // Each call rebuilds the options from the feature's attributes, so any unsaved edits
            // in the previous FieldList are dropped.
            this.polls = (new PollSettings(attributes)).buildOptions();
            FragmentActivity hostActivity = this.getActivity();
            if (hostActivity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            FieldList fields = this.polls;
            OrganisationKey level = this.level;
            Intrinsics.checkExpressionValueIsNotNull(level, "level");
            this.adapter = new FormItemAdapter(hostActivity, childFragmentManager, fields, level);

            FormItemAdapter formAdapter = this.adapter;
            if (formAdapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Set before the adapter is attached to the list.
            formAdapter.setCurrentIndex(this.viewMode);
            RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.list);
            Intrinsics.checkExpressionValueIsNotNull(list, "list");
            list.setLayoutManager(manager);
            ((RecyclerView) this.findCachedView(ViewIds.list)).setHasFixedSize(true);
            list = (RecyclerView) this.findCachedView(ViewIds.list);
            Intrinsics.checkExpressionValueIsNotNull(list, "list");
            list.setAdapter(this.createAdapter(this.adapter));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
        Button request = (Button) this.findCachedView(ViewIds.request);
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        // The button label comes from the localised string key, not from the layout.
        request.setText((CharSequence) stringResolver.getString("new_slot.labels.create"));
        levelHelper.applyGradientBackground((BottomSheetLayout) this.findCachedView(ViewIds.bottomsheet));
        levelHelper.applyPrimaryButtons(kotlin.collections.CollectionsKt.listOf((Button) this.findCachedView(ViewIds.request)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_slot;
    }

    @Override
    protected void setupViews() {
        this.populateList();
        this.showContent();
    }

    /**
     * The "feature_id" argument is required; without arguments or with no id, this throws a
     * null-pointer exception. FeatureConfigModalActivity always supplies it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String argumentFeatureId;
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            argumentFeatureId = args.getString("feature_id");
        } else {
            argumentFeatureId = null;
        }

        if (argumentFeatureId != null) {
            this.featureId = argumentFeatureId;
            FragmentActivity activity = this.getActivity();
            OrganisationKey level = this.level;
            // Loads the organisation through OrganisationRepository for the current activity and
            // level. The not-null check fails if nothing is returned.
            Site cachedOrganisation = (new OrganisationRepository(activity, level)).get();
            Intrinsics.checkExpressionValueIsNotNull(cachedOrganisation, "OrganisationsService(activity, level).get()");
            this.organisation = cachedOrganisation;
            FragmentActivity hostActivity = this.getActivity();
            String currentFeatureId = this.featureId;
            if (currentFeatureId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featureId");
                throw null;
            }

            OrganisationKey pollsLevel = this.level;
            // The repository is tied to this feature id, so the submitted configuration goes to
            // this feature.
            this.pollsService = new PollRepository(hostActivity, currentFeatureId, pollsLevel);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The submit listener is attached here. Each click disables and dims the button until
     * CreatePollCallback restores it.
     */
    @Override
    public void onLoadContent() {
        ((Button) this.findCachedView(ViewIds.request)).setOnClickListener(new SubmitClickListener(this));
    }

    public static final FieldList getPolls(NewSlotFragment fragment) {
        return fragment.polls;
    }

    /**
     * Throws an uninitialized-property exception if called before onCreate has created the
     * repository.
     */
    public static final PollRepository getPollsService(NewSlotFragment fragment) {
        PollRepository service = fragment.pollsService;
        if (service != null) {
            return service;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pollsService");
            throw null;
        }
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Lookups are cached by id. On a miss it searches the current root view and returns null
     * without caching when there is no view yet. onDestroyView clears the cache so views from a
     * destroyed hierarchy are not returned.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) return null;
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
