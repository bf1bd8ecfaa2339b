/*
 * Shows one offline contact's name, phone and email, and lets the user call, email or edit it.
 * onCreate rebuilds the contact from its arguments and creates the repository for the feature and
 * level. onLoadStart wires the three click listeners, onRefreshContent applies theme colours, and
 * setupViews fills the texts. Each onShow reloads all contacts through ContactsLoadCallback, which
 * replaces offlineContact with the stored copy and calls populateViews again. The listeners and
 * callback reach private state only through the static accessors, and every view lookup goes
 * through the findView cache.
 */
package io.aida.plato.activities.offline_contacts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OfflineDisabledRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Item;
import io.aida.plato.model.Site;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;
import app.ids2.ViewIds;

public final class OfflineContactFragment extends BaseStarterFragment {
    /**
     * Set from the feature_id argument in onCreate. The repository and the edit listener use it.
     */
    private String featureId;
    /**
     * Null until onCreate, and any read before then throws an uninitialized-property error.
     * ContactsLoadCallback replaces it after each reload.
     */
    private OfflineContact offlineContact;
    /**
     * The site for this fragment's level, taken from the repository cache in onCreate.
     */
    private Site organisations;
    /**
     * Built in onCreate from the feature id and level. onShow reloads contacts through it.
     */
    private OfflineDisabledRepository contactsService;
    /**
     * Maps a view id to its View for findView. onDestroyView empties it.
     */
    private HashMap _$_findViewCache;

    /**
     * Runs once from setupViews and again after each reload. It sets visibility both ways, so a
     * card hidden earlier can reappear.
     */
    private final void populateViews() {
        TextView nameView = (TextView)this.findView(ViewIds.profile_name);
        OfflineContact contact = this.offlineContact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw null;
        }

        nameView.setText(contact.getFullName());
        contact = this.offlineContact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw null;
        }

        String phone = contact.getPhone();
        // A null phone and an empty phone count the same. For example, "" leaves hasPhone false,
        // so the card is hidden.
        boolean hasPhone = false;
        if (phone != null) {
            hasPhone = phone.length() > 0;
        }

        if (hasPhone) {
            RelativeLayout phoneCard = (RelativeLayout)this.findView(ViewIds.phone_card);
            Intrinsics.checkExpressionValueIsNotNull(phoneCard, "phone_card");
            // Set explicitly because an earlier call may have hidden this card.
            phoneCard.setVisibility(View.VISIBLE);
            TextView phoneView = (TextView)this.findView(ViewIds.phone);
            Intrinsics.checkExpressionValueIsNotNull(phoneView, "phone");
            phoneView.setText(phone);
        } else {
            RelativeLayout phoneCard = (RelativeLayout)this.findView(ViewIds.phone_card);
            Intrinsics.checkExpressionValueIsNotNull(phoneCard, "phone_card");
            // The hidden card also takes no space.
            phoneCard.setVisibility(View.GONE);
        }

        contact = this.offlineContact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw null;
        }

        String email = contact.getEmail();
        // Same rule as the phone: a null or empty email hides the email card.
        boolean hasEmail = false;
        if (email != null) {
            hasEmail = email.length() > 0;
        }

        if (hasEmail) {
            RelativeLayout emailCard = (RelativeLayout)this.findView(ViewIds.email_card);
            Intrinsics.checkExpressionValueIsNotNull(emailCard, "email_card");
            emailCard.setVisibility(View.VISIBLE);
            TextView emailView = (TextView)this.findView(ViewIds.email);
            Intrinsics.checkExpressionValueIsNotNull(emailView, "email");
            emailView.setText(email);
        } else {
            RelativeLayout emailCard = (RelativeLayout)this.findView(ViewIds.email_card);
            Intrinsics.checkExpressionValueIsNotNull(emailCard, "email_card");
            emailCard.setVisibility(View.GONE);
        }

    }

    /**
     * The texts are filled before showContent reveals them.
     */
    @Override
    protected void setupViews() {
        this.populateViews();
        this.showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.offline_contact_show;
    }

    /**
     * Requires arguments containing feature_id and offline_contact. If the bundle or either key is
     * missing, an NPE is thrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(args, "arguments!!");
        String id = args.getString("feature_id");
        if (id == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.featureId = id;
        String json = args.getString("offline_contact");
        if (json == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The JSON builds a fresh contact, and its timestamp is replaced right below.
        this.offlineContact = new OfflineContact(JsonUtils.parseObject(json));
        Item contact = this.offlineContact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw null;
        }

        // A missing database_id reads as 0. This value is the timestamp that ContactsLoadCallback
        // matches on.
        contact.setTimestamp(args.getInt("database_id"));
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        OrganisationKey level = this.level;
        Site site = (new OrganisationRepository(activity, level)).getCached();
        Intrinsics.checkExpressionValueIsNotNull(site, "OrganisationsService(activity!!, level).get()");
        this.organisations = site;
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String currentFeatureId = this.featureId;
        if (currentFeatureId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featureId");
            throw null;
        }

        level = this.level;
        // Created after featureId is assigned, because the repository needs it.
        this.contactsService = new OfflineDisabledRepository(hostActivity, currentFeatureId, level);
    }

    /**
     * Only styles the views; the texts come from populateViews. It themes the gradient background,
     * the edit button, the three cards and their texts, and the two icons.
     */
    @Override
    public void onRefreshContent() {
        Button editButton = (Button)this.findView(ViewIds.edit);
        Intrinsics.checkExpressionValueIsNotNull(editButton, "edit");
        editButton.setText(this.stringResolver.getString("offline_contacts.labels.edit"));
        this.levelHelper.applyGradientBackground((RelativeLayout)this.findView(ViewIds.container));
        this.levelHelper.applyPrimaryButtons(CollectionsKt.listOf((Button)this.findView(ViewIds.edit)));
        this.levelHelper.applyCardAndTexts((RelativeLayout)this.findView(ViewIds.email_card), Arrays.asList(new TextView[]{(TextView)this.findView(ViewIds.email), (TextView)this.findView(ViewIds.email_label)}), new ArrayList());
        RelativeLayout phoneCard = (RelativeLayout)this.findView(ViewIds.phone_card);
        ThemeStyler themer = this.levelHelper;
        TextView phone = (TextView)this.findView(ViewIds.phone);
        TextView phone_label = (TextView)this.findView(ViewIds.phone_label);
        TextView[] phoneTexts = new TextView[]{phone, phone_label};
        themer.applyCardAndTexts(phoneCard, Arrays.asList(phoneTexts), new ArrayList());
        themer = this.levelHelper;
        LinearLayout profileCard = (LinearLayout)this.findView(ViewIds.profile_card);
        TextView[] detailTexts = new TextView[]{(TextView)this.findView(ViewIds.profile_designation), (TextView)this.findView(ViewIds.profile_company)};
        TextView profile_name = (TextView)this.findView(ViewIds.profile_name);
        TextView[] titleTexts = new TextView[]{profile_name};
        // The profile card takes the designation and company as its body texts and the name as its
        // title. The email and phone cards pass an empty title list.
        themer.applyCardAndTexts(profileCard, Arrays.asList(detailTexts), Arrays.asList(titleTexts));
        ImageView icon = (ImageView)this.findView(ViewIds.phone_icon);
        FragmentActivity activity = this.getActivity();
        ThemeStyler iconThemer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(iconThemer, "themer");
        // Both icons are tinted with the theme's secondary colour.
        Bitmap bitmap = ImageUtils.tintedBitmap(activity, R.drawable.phone_black_filled, iconThemer.secondaryColor());
        icon.setImageBitmap(bitmap);
        icon = (ImageView)this.findView(ViewIds.email_icon);
        activity = this.getActivity();
        iconThemer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(iconThemer, "themer");
        bitmap = ImageUtils.tintedBitmap(activity, R.drawable.email_black_filled, iconThemer.secondaryColor());
        icon.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadContent() {
        ;
    }

    /**
     * Each listener keeps this fragment and reads the contact when clicked. It therefore sees any
     * contact swapped in by a later reload.
     */
    @Override
    public void onLoadStart() {
        ((Button)this.findView(ViewIds.edit)).setOnClickListener(new EditContactClickListener(this));
        ((RelativeLayout)this.findView(ViewIds.phone_card)).setOnClickListener(new PhoneClickListener(this));
        ((RelativeLayout)this.findView(ViewIds.email_card)).setOnClickListener(new EmailClickListener(this));
    }

    /**
     * Reloads from the repository on every show. The views change only when a stored contact has
     * the same timestamp.
     */
    @Override
    protected void onShow() {
        EntityStore service = this.contactsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContactsService");
            throw null;
        }

        service.loadAll(new ContactsLoadCallback(this, this));
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is cleared along with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * The static accessors below let the listeners and ContactsLoadCallback in this package read
     * and replace private state.
     */
    public static final OrganisationKey getLevel(OfflineContactFragment fragment) {
        return fragment.level;
    }

    public static final String getFeatureId(OfflineContactFragment fragment) {
        String featureId = fragment.featureId;
        if (featureId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featureId");
            throw null;
        }

        return featureId;
    }

    /**
     * Throws before onCreate instead of returning null.
     */
    public static final OfflineContact getOfflineContact(OfflineContactFragment fragment) {
        OfflineContact contact = fragment.offlineContact;
        if (contact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineContact");
            throw null;
        }

        return contact;
    }

    /**
     * Does not redraw the views. ContactsLoadCallback calls reloadView right after it.
     */
    public static final void setOfflineContact(OfflineContactFragment fragment, OfflineContact contact) {
        fragment.offlineContact = contact;
    }

    public static final void reloadView(OfflineContactFragment occ) {
        occ.populateViews();
    }

    // Looks up views by id once and caches them until the view is destroyed.
    public View findView(int id) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone, the method returns null and caches
            // nothing.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id is cached as null, so the next call looks it up again.
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Drops every entry but keeps the map for the next view.
     */
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
