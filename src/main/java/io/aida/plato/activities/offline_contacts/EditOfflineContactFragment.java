/*
 * Shows an editable form for one offline contact inside the edit modal. onCreate reads the
 * arguments (feature_id, offline_contact JSON, database_id) into an OfflineContact and creates the
 * repository it is saved to. setupViews then builds six text form items from the contact and binds
 * them to the list through a FormItemAdapter. onLoadStart attaches SaveOfflineContactClickListener
 * to the request button, and that listener reads the fields, level, localiser, contact and
 * repository back through the static accessors. Views are found through an id cache that
 * onDestroyView empties.
 */
package io.aida.plato.activities.offline_contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.flipboard.bottomsheet.BottomSheetLayout;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OfflineDisabledRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.util.json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.json.JSONObject;
import org.rics.india.R;

public final class EditOfflineContactFragment extends BaseStarterFragment {
  private Site organisation;
  private String featureId;
  /**
   * Set in onCreate from the offline_contact argument, with its timestamp set from database_id;
   * read through getOfflineContact once set.
   */
  private OfflineContact offlineContact;
  /**
   * Starts empty and is replaced by buildFields in setupList; the adapter and the save listener
   * both use the instance stored here.
   */
  private FieldList fields = new FieldList();
  /**
   * Created at the end of onCreate from the activity, feature id and level.
   */
  private OfflineDisabledRepository offlineContactsService;
  private FormItemAdapter adapter;
  /**
   * Never assigned in this class, so it stays 0 when passed to the adapter as its current index.
   */
  private int viewMode;
  /**
   * Map from view id to View, created on first lookup and cleared in onDestroyView.
   */
  private HashMap viewCache;

  /**
   * Static accessors give the save listener access to private state; getOfflineContact and
   * getOfflineContactsService throw an uninitialised-property error instead of returning null.
   */
  public static final FieldList getFields(EditOfflineContactFragment fragment) {
    return fragment.fields;
  }

  public static final OrganisationKey getLevel(EditOfflineContactFragment fragment) {
    return fragment.level;
  }

  public static final StringResolver getLocaliser(EditOfflineContactFragment fragment) {
    return fragment.stringResolver;
  }

  public static final OfflineContact getOfflineContact(EditOfflineContactFragment fragment) {
    OfflineContact offlineContact = fragment.offlineContact;
    if (offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
      throw new NullPointerException();
    }
    return offlineContact;
  }

  public static final OfflineDisabledRepository getOfflineContactsService(EditOfflineContactFragment fragment) {
    OfflineDisabledRepository offlineContactsService = fragment.offlineContactsService;
    if (offlineContactsService == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContactsService");
      throw new NullPointerException();
    }
    return offlineContactsService;
  }

  /**
   * Builds the form in a fixed order: first_name, last_name, designation, company, phone, email.
   * Each item is a text item keyed by that name, titled from the matching edit_profile label and
   * pre-filled from the contact. Only first_name passes true as the fourth argument, and the save
   * listener separately rejects a blank first_name.
   */
  private final FieldList buildFields() {
    String firstNameTitle = this.stringResolver.getString("edit_profile.labels.first_name");
    Intrinsics.checkExpressionValueIsNotNull(firstNameTitle, "localiser.get(\"edit_profile.labels.first_name\")");
    int itemType = FormItem.Companion.getTextType();
    SelectOptionList tags = new SelectOptionList();
    String initialValue;
    // This check runs before each read of offlineContact below and throws if onCreate has not set
    // it.
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    String value = this.offlineContact.getFirstName();
    // A null from any contact getter throws here, so it never reaches a form item as an initial
    // value.
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.firstName");
    initialValue = value;
    // Apart from key, title, the fourth flag and initial value, every item passes identical
    // remaining arguments.
    FormItem firstNameItem = new FormItem("first_name", firstNameTitle, itemType, true, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    String lastNameTitle = this.stringResolver.getString("edit_profile.labels.last_name");
    Intrinsics.checkExpressionValueIsNotNull(lastNameTitle, "localiser.get(\"edit_profile.labels.last_name\")");
    itemType = FormItem.Companion.getTextType();
    tags = new SelectOptionList();
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    value = this.offlineContact.getLastName();
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.lastName");
    initialValue = value;
    FormItem lastNameItem = new FormItem("last_name", lastNameTitle, itemType, false, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    String designationTitle = this.stringResolver.getString("edit_profile.labels.designation");
    Intrinsics.checkExpressionValueIsNotNull(designationTitle, "localiser.get(\"edit_profile.labels.designation\")");
    itemType = FormItem.Companion.getTextType();
    tags = new SelectOptionList();
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    value = this.offlineContact.getDesignation();
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.designation");
    initialValue = value;
    FormItem designationItem = new FormItem("designation", designationTitle, itemType, false, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    String companyTitle = this.stringResolver.getString("edit_profile.labels.company");
    Intrinsics.checkExpressionValueIsNotNull(companyTitle, "localiser.get(\"edit_profile.labels.company\")");
    itemType = FormItem.Companion.getTextType();
    tags = new SelectOptionList();
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    value = this.offlineContact.getCompany();
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.company");
    initialValue = value;
    FormItem companyItem = new FormItem("company", companyTitle, itemType, false, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    String phoneTitle = this.stringResolver.getString("edit_profile.labels.phone");
    Intrinsics.checkExpressionValueIsNotNull(phoneTitle, "localiser.get(\"edit_profile.labels.phone\")");
    itemType = FormItem.Companion.getTextType();
    tags = new SelectOptionList();
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    value = this.offlineContact.getPhone();
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.phone");
    initialValue = value;
    FormItem phoneItem = new FormItem("phone", phoneTitle, itemType, false, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    String emailTitle = this.stringResolver.getString("edit_profile.labels.email");
    Intrinsics.checkExpressionValueIsNotNull(emailTitle, "localiser.get(\"edit_profile.labels.email\")");
    itemType = FormItem.Companion.getTextType();
    tags = new SelectOptionList();
    if (this.offlineContact == null) {
      Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
    }

    value = this.offlineContact.getEmail();
    Intrinsics.checkExpressionValueIsNotNull(value, "offlineContact.email");
    initialValue = value;
    FormItem emailItem = new FormItem("email", emailTitle, itemType, false, 0, tags, -1, -1, initialValue, null, null, null, null, false, 15872, null);
    // This list order is the order in which the items are handed to the adapter.
    return new FieldList(kotlin.collections.CollectionsKt.listOf(new FormItem[]{firstNameItem, lastNameItem, designationItem, companyItem, phoneItem, emailItem}));
  }

  /**
   * Needs onCreate to have run, since buildFields reads offlineContact and the adapter needs level
   * and an attached activity.
   */
  private final void setupList() {
    FragmentActivity activity = this.getActivity();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    // fields is replaced before the adapter is built, so the adapter gets the new list rather than
    // the empty initial one.
    this.fields = this.buildFields();
    FragmentActivity hostActivity = this.getActivity();
    if (hostActivity == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
      FieldList fields = this.fields;
      OrganisationKey level = this.level;
      Intrinsics.checkExpressionValueIsNotNull(level, "level");
      this.adapter = new FormItemAdapter(hostActivity, childFragmentManager, fields, level);
      FormItemAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwNpe();
        throw new NullPointerException();
      }
      adapter.setCurrentIndex(viewMode);
      // findCachedView returns null once the root view is gone, and the check below then throws.
      RecyclerView list = (RecyclerView)this.findCachedView(ViewIds.list);
      Intrinsics.checkExpressionValueIsNotNull(list, "list");
      list.setLayoutManager(linearLayoutManager);
      ((RecyclerView)this.findCachedView(ViewIds.list)).setHasFixedSize(true);
      RecyclerView adapterList = (RecyclerView)this.findCachedView(ViewIds.list);
      Intrinsics.checkExpressionValueIsNotNull(adapterList, "list");
      // The list is given whatever createAdapter returns for the FormItemAdapter, not the adapter
      // itself.
      adapterList.setAdapter(this.createAdapter(this.adapter));
    }
  }

  /**
   * Binds the form before switching the fragment to its content state.
   */
  @Override
  protected void setupViews() {
    this.setupList();
    this.showContent();
  }

  /**
   * A missing argument bundle, feature_id or offline_contact throws a NullPointerException, as
   * does a detached activity.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    if (args == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      Intrinsics.checkExpressionValueIsNotNull(args, "arguments!!");
      String featureIdArg = args.getString("feature_id");
      if (featureIdArg == null) {
        Intrinsics.throwNpe();
        throw new NullPointerException();
      } else {
        this.featureId = featureIdArg;
        String offlineContactArg = args.getString("offline_contact");
        if (offlineContactArg == null) {
          Intrinsics.throwNpe();
          throw new NullPointerException();
        } else {
          // offline_contact is a JSON string: OfflineContact.toString from the add listener, or
          // Item.toString from the show listener.
          JSONObject contactJson = JsonUtils.parseObject(offlineContactArg);
          this.offlineContact = new OfflineContact(contactJson);
          OfflineContact contact = this.offlineContact;
          if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw new NullPointerException();
          }
          // The modal passes -1 as database_id when its launcher put none, as the add listener
          // does.
          contact.setTimestamp(args.getInt("database_id"));

          FragmentActivity activity = this.getActivity();
          if (activity == null) {
            Intrinsics.throwNpe();
            throw new NullPointerException();
          } else {
            // The organisation for this level is read once from OrganisationRepository and kept in
            // organisation.
            Site site = (new OrganisationRepository(activity, this.level)).get();
            Intrinsics.checkExpressionValueIsNotNull(site, "OrganisationsService(activity!!, level).get()");
            organisation = site;
            // The activity is read again before the repository is built; it must still be attached
            // at this point.
            activity = this.getActivity();
            if (activity == null) {
              Intrinsics.throwNpe();
              throw new NullPointerException();
            } else {
              String currentFeatureId = this.featureId;
              if (currentFeatureId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featureId");
                throw new NullPointerException();
              }

              OrganisationKey level = this.level;
              this.offlineContactsService = new OfflineDisabledRepository(activity, currentFeatureId, level);
            }
          }
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.offline_contact_edit;
  }

  @Override
  public void onLoadContent() {
  }

  /**
   * The listener reads the fields only when clicked, so it sees the list that setupList stored.
   */
  @Override
  public void onLoadStart() {
    Button requestButtonUpper = (Button)this.findCachedView(ViewIds.request);
    requestButtonUpper.setOnClickListener(new SaveOfflineContactClickListener(this));
  }

  /**
   * Sets the localised save label, then styles the bottom sheet and the request button for the
   * current level.
   */
  @Override
  public void onRefreshContent() {
    Button requestButtonUpper = (Button)this.findCachedView(ViewIds.request);
    Intrinsics.checkExpressionValueIsNotNull(requestButtonUpper, "request");
    requestButtonUpper.setText((CharSequence)this.stringResolver.getString("offline_contacts.labels.save"));
    BottomSheetLayout bottomSheet = (BottomSheetLayout)this.findCachedView(ViewIds.bottomsheet);
    levelHelper.applyGradientBackground(bottomSheet);
    levelHelper.applyPrimaryButtons(kotlin.collections.CollectionsKt.listOf((Button)this.findCachedView(ViewIds.request)));
  }

  /**
   * Emptying the cache after the view goes stops later lookups from returning views of the
   * destroyed layout.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  /**
   * Returns the cached view for id, or finds it in the root view and caches it; with no root view
   * it returns null and caches nothing. A lookup that finds no view stores null, which the next
   * call treats as a miss and searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View rootView = this.getView();
      if (rootView == null) {
        return null;
      } else {
        view = rootView.findViewById(id);
        this.viewCache.put(id, view);
        return view;
      }
    } else {
      return view;
    }
  }

  /**
   * Does nothing if no lookup has yet created the cache.
   */
  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }
}
