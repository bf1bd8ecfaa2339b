/*
 * Hosts the new-poll form and the image pick-and-crop flow behind it. onCreate reads the required
 * feature id, loads the site, and builds the poll repository and the feature's poll settings.
 * setupViews then builds the form fields, whose defaults depend on those settings, and binds them
 * to a RecyclerView through a FormItemAdapter. An EventBus event from a form item opens an image
 * picker, and the picker and crop results come back through onActivityResult, which writes the
 * cropped file path into that item.
 */
package io.aida.plato.activities.polls;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.workforce.ServiceFlagHolder;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.PollRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOption;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.Toaster;
import io.aida.plato.fields.AspectRatio;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.fields.ImagePicker;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.rics.india.R;

import app.ids2.ViewIds;

public final class NewPollFragment extends BaseStarterFragment {
	/**
	 * Index handed to the adapter as its current index when the list is built.
	 */
	private int listPosition;
	private FieldList formFields = new FieldList();
	/**
	 * Builds the six form items in display order: question text, question image, options list, a
	 * divider, the notification toggle and the results-visibility select. Their keys are the ones
	 * CreatePollClickListener reads back. pollsConfig must already be set by onCreate, because it
	 * supplies the default view_results value.
	 */
	private FieldList buildFormFields(){
		int textType = FormItem.Companion.getTextType();
		SelectOptionList tags = new SelectOptionList();
		FormItem question = new FormItem("question", "Question", textType, false, 0,tags, -1, -1, "", null, null, null, null, false, 15872, null);
		int imageType = FormItem.Companion.getImageType();
		SelectOptionList tags1 = new SelectOptionList();
		FormItem image = new FormItem("image", "Question Image", imageType, false, 0, tags1, -1, -1, "", null, null, null, null, false, 15872, null);
		String initialOptions;
		int pollOptionsType = FormItem.Companion.getCollectionType();
		SelectOptionList tags2 = new SelectOptionList();
		// The options field starts as the JSON array ["", ""], giving two empty entries to fill
		// in, which is the minimum count the submit check accepts.
		JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
		arrayBuilder.add("");
		arrayBuilder.add("");
		JSONArray array = arrayBuilder.build();
		String json = array.toString();
		Intrinsics.checkExpressionValueIsNotNull(json, "JsonArrayBuilder().add(\"\u2026dd(\"\").build().toString()");
		initialOptions = json;
		FormItem options = new FormItem("options", "Options", pollOptionsType, false, 0, tags2, -1, -1, initialOptions, null, null, null, null, false, 15872, null);
		int notificationType = FormItem.Companion.getToggleType();
		SelectOptionList tags3 = new SelectOptionList();
		// The notification toggle defaults to "true", so notifications are sent unless switched
		// off.
		FormItem sendNotification = new FormItem("send_notification", "Send Notification", notificationType, false, 0, tags3, -1, -1, "true", null, null, null, null, false, 15872, null);
		int blank = FormItem.Companion.getDividerType();
		SelectOptionList tags4 = new SelectOptionList();
		String initialValue = "";
		FormItem blankItem = new FormItem("blank", "", blank, false, 0, tags4, -1, -1, initialValue, null, null, null, null, false, 15872, null);
		// Three results-visibility choices, each built from a JSON object holding an id and a
		// name.
		SelectOption[] tag2Array = new SelectOption[3];
		JsonBuilder jsonBuilder= new JsonBuilder();
		jsonBuilder.put("id", "always");
		jsonBuilder.put("name", "Always");
		JSONObject jsonObject = jsonBuilder.build();
		SelectOption tag  = new SelectOption(jsonObject);
		tag2Array[0] = tag;
		JsonBuilder builder = new JsonBuilder();
		builder.put("id", "after_voting");
		builder.put("name", "After Voting");
		jsonObject = builder.build();
		tag = new SelectOption(jsonObject);
		tag2Array[1] = tag;
		builder = new JsonBuilder();
		builder.put("id", "after_poll_closed");
		builder.put("name", "After Poll Closed");
		jsonObject = builder.build();
		tag = new SelectOption(jsonObject);
		tag2Array[2] = tag;
		List choices ;
		choices = CollectionsKt.listOf(tag2Array);
		int pollViewResultsType;
		pollViewResultsType = FormItem.Companion.getSelectType();
		SelectOptionList viewResultsChoices = new SelectOptionList(choices);
		String viewResults;
		viewResults = pollsConfig.getViewResults();
		List formItems;
		FormItem[] formItemsElements;
		formItemsElements = new FormItem[]{question,
				image,
				options,
				blankItem,
				sendNotification,
						new FormItem("view_results", "View Results", pollViewResultsType,
								false, 0,
								viewResultsChoices, -1, -1, viewResults,
								null, null, null,
								null, false, 15872,
								null)};
		formItems = CollectionsKt.listOf(formItemsElements);
		return new FieldList(formItems);
	}
	private FormItemAdapter pollsAdapter;private Site organisation;
	private PollRepository pollsService;
	private PollSettings pollsConfig;
	private String featureId;
	/**
	 * Maps view ids to views found under the fragment's root; filled by findCachedView and emptied
	 * in onDestroyView.
	 */
	private HashMap viewCache;


	/**
	 * Picker created by the latest image event; onActivityResult forwards pick and capture results
	 * to it.
	 */
	private ImagePicker imageCallback;
	/**
	 * Form item from the latest image event; the cropped image path is written into it.
	 */
	private FormItem pendingImageHolder;

	private void setupList() {
		FragmentActivity activity = this.getActivity();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		// The fields are rebuilt each time the list is set up, so the previous FieldList and its
		// values are replaced by fresh defaults.
		this.formFields = buildFormFields();
		FragmentActivity hostActivity = this.getActivity();
		// A fragment with no host activity fails here with a NullPointerException instead of
		// building an adapter without a context.
		if (hostActivity == null) {
			Intrinsics.throwNpe();
		}
		Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
		FragmentManager fragmentManager = this.getChildFragmentManager();
		Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
		FieldList fields = this.formFields;
		OrganisationKey level = this.level;
		Intrinsics.checkExpressionValueIsNotNull(level, "level");
		this.pollsAdapter = new FormItemAdapter(hostActivity, fragmentManager, fields, level);
		FormItemAdapter adapter = this.pollsAdapter;
		if (adapter == null) {
			Intrinsics.throwNpe();
		}

		adapter.setCurrentIndex(this.listPosition);
		RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.list);
		Intrinsics.checkExpressionValueIsNotNull(listView, "list");
		listView.setLayoutManager(layoutManager);
		RecyclerView adapterListView;
		( (RecyclerView) this.findCachedView(ViewIds.list)).setHasFixedSize(true);
		adapterListView = (RecyclerView) this.findCachedView(ViewIds.list);
		Intrinsics.checkExpressionValueIsNotNull(adapterListView, "list");
		adapterListView.setAdapter(this.createAdapter(this.pollsAdapter));
	}

	@Override
	protected void setupViews() {
		this.setupList();
		this.showContent();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For requestCode 1001, RESULT_OK (-1) with data hands the intent to the picker; RESULT_OK
		// without data falls through to the default branch and shows the error toast.
		if (requestCode == 1001) {
			switch(resultCode) {
				case 0:
					// A cancelled pick (RESULT_CANCELED) shows no error.
					return;
				case -1:
					if (data != null) {
						ImagePicker picker = this.imageCallback;
						if (picker != null) {
							picker.handleResult(data);
						}

						return;
					}
				default:
					Toaster.showError(this.getActivity(), this.stringResolver.getString("global.message.image_setting_failure"));
			}
		} else {
			Uri resultUri;
			RecyclerView.Adapter adapter;
			// For requestCode 1000, only RESULT_OK continues, by asking the picker to crop; any
			// other result shows the error toast.
			if (requestCode == 1000) {
				switch(resultCode) {
					case -1:
						ImagePicker picker = this.imageCallback;
						if (picker != null) {
							picker.cropImage();
						}
						break;
					default:
						Toaster.showError(this.getActivity(), this.stringResolver.getString("global.message.image_setting_failure"));
				}
			} else if (requestCode == 69) {
				switch(resultCode) {
					case -1:
						if (data == null) {
							Intrinsics.throwNpe();
						}

						resultUri = UCrop.getOutput(data);
						if (this.pendingImageHolder == null || resultUri == null) {
							Toaster.showError(this.getActivity(), this.stringResolver.getString("global.message.image_setting_failure"));
							break;
						}

						FormItem holder = this.pendingImageHolder;
						if (holder != null) {
							String path = resultUri.getPath();
							Intrinsics.checkExpressionValueIsNotNull(path, "resultUri.path");
							holder.setValue(path);
						}

						// Notifying the adapter rebinds the list so the form item shows its new
						// image path.
						adapter = this.pollsAdapter;
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						break;
					default:
						Toaster.showError(this.getActivity(), this.stringResolver.getString("global.message.image_setting_failure"));
				}
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_poll;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		String featureId;
		if (args != null) {
			featureId = args.getString("feature_id");
		} else {
			featureId = null;
		}

		// feature_id is required; without it, or without any arguments, the fragment fails here
		// with a NullPointerException.
		if (featureId == null) {
			Intrinsics.throwNpe();
		}

		this.featureId = featureId;
		FragmentActivity activity = this.getActivity();
		OrganisationKey level = this.level;
		OrganisationRepository organisationsService = new OrganisationRepository(activity, level);
		Site site = organisationsService.get();
		Intrinsics.checkExpressionValueIsNotNull(site, "OrganisationsService(activity, level).get()");
		this.organisation = site;
		// The repository and the settings are both scoped to this feature id; the settings come
		// from the feature's attributes on the loaded site.
		this.pollsService = new PollRepository(this.getActivity(), this.featureId, this.level);
		SiteFeatureList features = this.organisation.getFeatures();
		SiteFeature feature = features.findById(this.featureId);
		Intrinsics.checkExpressionValueIsNotNull(feature, "organisation.features.getById(featureId)");
		Attributes attributes = feature.getAttributes();
		this.pollsConfig = new PollSettings(attributes);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Registering here and unregistering in onDestroyView ties event delivery to the view's
		// lifetime, so onEvent runs while the views it looks up exist.
		EventBus eventBus = EventBus.getDefault();
		eventBus.register(this);
	}

	/**
	 * Attaches the submit handler; each call installs a new CreatePollClickListener on the request
	 * button.
	 */
	@Override
	public void onLoadStart() {
		((Button) this.findCachedView(ViewIds.request)).setOnClickListener(new CreatePollClickListener(this));
	}

	@Override
	public void onRefreshContent() {
		// Sets the submit button's label and applies the level's gradient background and
		// primary-button styling.
		Button requestButton = (Button) this.findCachedView(ViewIds.request);
		Intrinsics.checkExpressionValueIsNotNull(requestButton, "request");
		requestButton.setText(this.stringResolver.getString("new_slot.labels.create"));
		this.levelHelper.applyGradientBackground((BottomSheetLayout) this.findCachedView(ViewIds.bottomsheet));
		this.levelHelper.applyPrimaryButtons(CollectionsKt.listOf((Button) this.findCachedView(ViewIds.request)));
	}

	@Override
	public void onLoadContent() {
	}

	@Override
	public void onDestroyView() {
		// Unregisters before the view goes away and clears the cache afterwards, so a later view
		// hierarchy is looked up fresh instead of reusing views from the destroyed one.
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
		super.onDestroyView();
		this.clearViewCache();
	}

	// Looks up views by id once and keeps them until the view is destroyed.
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		// A cached null counts as a miss, so an id that was not found is looked up again on the
		// next call; with no root view the method returns null and caches nothing.
		View view = (View) this.viewCache.get(Integer.valueOf(id));
		if (view == null) {
			view = this.getView();
			if (view == null) {
				return (View) null;
			}

			view = view.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	public final void onEvent(ServiceFlagHolder obj) {
		Intrinsics.checkParameterIsNotNull(obj, "event");
		// Keeps the event's form item so the crop result can be written back to it, then builds a
		// fresh picker bound to the bottom sheet with a 16:9 crop ratio and shows it, passing the
		// event's enabled flag.
		this.pendingImageHolder = obj.service;
		OrganisationKey level = this.level;
		Intrinsics.checkExpressionValueIsNotNull( level, "level");
		FragmentActivity activity = this.getActivity();
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
		BottomSheetLayout bottomSheet = (BottomSheetLayout) this.findCachedView(ViewIds.bottomsheet);
		Intrinsics.checkExpressionValueIsNotNull(bottomSheet, "bottomsheet");
		AspectRatio aspectRatio = new AspectRatio(16.0F, 9.0F);
		this.imageCallback = new ImagePicker(level, activity, bottomSheet, aspectRatio);
		ImagePicker picker = this.imageCallback;
		if (picker != null) {
			picker.showPicker(obj.enabled);
		}

	}

	/**
	 * These accessors expose private state to CreatePollClickListener; getPollsConfig throws if
	 * onCreate has not yet set the settings.
	 */
	public static final FieldList getFormFields(NewPollFragment fragment) {
		return fragment.formFields;
	}

	public static final PollSettings getPollsConfig(NewPollFragment fragment) {
		PollSettings config = fragment.pollsConfig;
		if (config == null) {
			Intrinsics.throwUninitializedPropertyAccessException("pollsConfig");
		}

		return config;
	}

	public static final PollRepository getPollsService(NewPollFragment fragment) {
		PollRepository service = fragment.pollsService;
		return service;
	}
}
