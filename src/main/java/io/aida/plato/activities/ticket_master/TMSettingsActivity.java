/*
 * Drives a settings screen for one organisation. initViews loads the layout and resolves the Site
 * matching the organisation_id extra from the locally held sub-organisations. applyTheme colors
 * the cards, icons and separators, setListeners attaches click listeners built with this activity,
 * and onResume refreshes the location label from stored preferences. The organisation and
 * subOrganisationsService fields are set only in initViews, and updateLocationSelection and the
 * static accessors throw UninitializedPropertyAccessException if they read them before that. The
 * static getters expose level, organisation and the repository to code that holds the activity,
 * and all view access goes through the memoising findCachedViewById.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.AppPreferences;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Place;
import io.aida.plato.model.Site;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.rics.india.R;

public final class TMSettingsActivity extends BaseActivity {
    /**
     * Static bridge to the inherited level field for other classes holding this activity; unlike
     * the two accessors below, it does no null check and can return null.
     */
    public static
    final OrganisationKey getLevel(TMSettingsActivity activity) {
        return activity.level;
    }

    private Site organisation;
    private SubOrganisationRepository subOrganisationsService;

    /**
     * Returns the resolved site, throwing UninitializedPropertyAccessException when called before
     * initViews has assigned it.
     */
    public static
    final Site getOrganisation(TMSettingsActivity activity) {
        Site organisation = activity.organisation;
        if (organisation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        return organisation;
    }

    /**
     * Returns the repository created in initViews, with the same uninitialized-property check as
     * getOrganisation.
     */
    public static
    final SubOrganisationRepository getSubOrganisationsService(TMSettingsActivity activity) {
        SubOrganisationRepository subOrganisationsService = activity.subOrganisationsService;
        if (subOrganisationsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
        }

        return subOrganisationsService;
    }

    /**
     * Sets the location label from the stored preference. The key is an OrganisationKey built from
     * the site's id, its domain id and the site's id again, so its first and third parts are
     * always equal. For example, a stored value of "" or "  " is blank and shows "None". A stored
     * id that findPlaceById cannot find among the site's locations also shows "None", and only a
     * matching place shows its own title.
     */
    public final void updateLocationSelection() {
        Site organisation = this.organisation;
        if (organisation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        String organisationId = organisation.getId();
        Site organisation1 = this.organisation;
        if (organisation1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        String domainId = organisation1.getDomainId();
        Site organisation2 = this.organisation;
        if (organisation2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        OrganisationKey level = OrganisationKey.of(organisationId, domainId, organisation2.getId());
        String tmLocation = AppPreferences.getTmLocation(this, level);
        // A null preference value fails this check and throws an exception instead of being
        // treated as blank.
        Intrinsics.checkExpressionValueIsNotNull(tmLocation, "tmLocation");
        // isBlank is true for an empty string or one made only of whitespace, so both take the
        // "None" branch without a lookup.
        if (StringsKt.isBlank((CharSequence)tmLocation)) {
            TextView selection = (TextView)this.findCachedViewById(ViewIds.location_selection);
            Intrinsics.checkExpressionValueIsNotNull(selection, "location_selection");
            selection.setText((CharSequence)"None");
        } else {
            Site organisation3 = this.organisation;
            if (organisation3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("organisation");
            }

            // The lookup runs only against this site's own locations, so an id saved for a place
            // outside that list falls through to "None".
            Place place = organisation3.getLocations().findPlaceById(tmLocation);
            if (place != null) {
                TextView selection = (TextView)this.findCachedViewById(ViewIds.location_selection);
                Intrinsics.checkExpressionValueIsNotNull(selection, "location_selection");
                selection.setText((CharSequence)place.getTitle());
            } else {
                TextView selection = (TextView)this.findCachedViewById(ViewIds.location_selection);
                Intrinsics.checkExpressionValueIsNotNull(selection, "location_selection");
                selection.setText((CharSequence)"None");
            }
        }

    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Runs on every resume, including the first, so the label shows the preference value stored at
     * that moment, even if it changed while another activity was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.updateLocationSelection();
    }

    /**
     * Attaches listeners only to the close button and the location, reload-configuration,
     * analytics and exit cards, and each listener is built with this activity. The printer,
     * projection, scan and advanced cards get no listener in this method, and applyTheme draws
     * exactly those four at 0.8 alpha.
     */
    @Override
    public void setListeners() {
        ((ImageView)this.findCachedViewById(ViewIds.close)).setOnClickListener(new SettingsFinishClickListener(this));
        ((RelativeLayout)this.findCachedViewById(ViewIds.location_card)).setOnClickListener(new OpenSelectLocationClickListener(this));
        ((RelativeLayout)this.findCachedViewById(ViewIds.reload_configuration_card)).setOnClickListener(new SyncClickListener(this));
        ((RelativeLayout)this.findCachedViewById(ViewIds.analytics_card)).setOnClickListener(new OpenAnalyticsClickListener(this));
        ((RelativeLayout)this.findCachedViewById(ViewIds.exit_card)).setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Uses the same lookup as the location screen. The intent must carry an extras bundle, and the
     * site whose id equals organisation_id must be in the local list; otherwise throwNpe raises a
     * NullPointerException and organisation stays unset.
     */
    @Override
    public void initViews() {
        this.setContentView(R.layout.tm_settings);

        this.activityHelper = new ActivityHelper(this, this.level);

        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        this.extras = intent.getExtras();
        String orgId = this.extras.getString("organisation_id");
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String organisationId = level.getOrganisationId();
        this.subOrganisationsService = new SubOrganisationRepository(this, organisationId, this.level);

        SubOrganisationRepository subOrganisationsService = this.subOrganisationsService;
        if (subOrganisationsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
        }

        // The first match wins, so if several sites share the id, the later ones are ignored.
        Iterable organisations = (OrganisationList) subOrganisationsService.getAll();
        Intrinsics.checkExpressionValueIsNotNull(organisations, "subOrganisationsService.allLocal");
        Iterator iterator = organisations.iterator();

        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object element = iterator.next();
            Site it = (Site) element;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (Intrinsics.areEqual(it.getId(), orgId)) {
                found = element;
                break;
            }
        } while(true);

        if (found == null) {
            Intrinsics.throwNpe();
        }

        this.organisation = (Site) found;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        List titles = new ArrayList();
        this.themer.applyBackgroundAndTexts((RelativeLayout) this.findCachedViewById(ViewIds.container), titles, CollectionsKt.listOf((TextView) this.findCachedViewById(ViewIds.page_title)));
        // Each card is themed with its label and, for printer, projection and location, the
        // current-selection text as its texts, with an empty list as the third argument.
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.printer_card), CollectionsKt.listOf(new TextView[]{(TextView) findCachedViewById(ViewIds.printer), (TextView) findCachedViewById(ViewIds.printer_selection)}), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.projection_card), CollectionsKt.listOf(new TextView[]{(TextView) findCachedViewById(ViewIds.projection), (TextView) findCachedViewById(ViewIds.projection_selection)}), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.location_card), CollectionsKt.listOf(new TextView[]{(TextView) findCachedViewById(ViewIds.location), (TextView) findCachedViewById(ViewIds.location_selection)}), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.scan_card), CollectionsKt.listOf((TextView) findCachedViewById(ViewIds.scan)), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.analytics_card), CollectionsKt.listOf((TextView) findCachedViewById(ViewIds.analytics)), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.advanced_card), CollectionsKt.listOf((TextView) findCachedViewById(ViewIds.advanced)), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.reload_configuration_card), CollectionsKt.listOf((TextView) findCachedViewById(ViewIds.reload_configuration)), new ArrayList());
        themer.applyCardAndTexts((RelativeLayout) findCachedViewById(ViewIds.exit_card), CollectionsKt.listOf((TextView) findCachedViewById(ViewIds.exit)), new ArrayList());
        // The exit and reload texts are recolored after the card theming above, so whatever color
        // that theming gave them, the secondary color is what these two views end up with.
        TextView exit = (TextView) findCachedViewById(ViewIds.exit);
        // This local takes the field's name and is re-read from the field and checked before each
        // use below; the applyCardAndTexts calls above read the field directly.
        ThemeStyler themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        exit.setTextColor(themer.secondaryColor());
        TextView reload = (TextView) findCachedViewById(ViewIds.reload_configuration);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        reload.setTextColor(themer.secondaryColor());
        ImageView close = (ImageView) findCachedViewById(ViewIds.close);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // Each icon is a bitmap of its drawable tinted with the text-on-card color, so the icons
        // match the card text.
        Bitmap iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer.textOnCardColor());
        close.setImageBitmap(iconBitmap);
        ImageView view = (ImageView) findCachedViewById(ViewIds.printer_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.print_black, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        view = (ImageView) findCachedViewById(ViewIds.projection_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.presentations_selected, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        view = (ImageView) findCachedViewById(ViewIds.location_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.location_black_filled, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        view = (ImageView) findCachedViewById(ViewIds.scan_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.qr_selected, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        view = (ImageView) findCachedViewById(ViewIds.analytics_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.barchart_selected, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        view = (ImageView) findCachedViewById(ViewIds.advanced_icon);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.modal_settings, themer.textOnCardColor());
        view.setImageBitmap(iconBitmap);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // Creates one tinted bitmap and shares it across all six open image views, for printer,
        // projection, location, scan, analytics and advanced; the reload and exit cards get no
        // open image here.
        Bitmap openBitmap = ImageUtils.tintedBitmap(this, R.drawable.faqs_more, themer.textOnCardColor());
        ((ImageView)this.findCachedViewById(ViewIds.printer_open)).setImageBitmap(openBitmap);
        ((ImageView)this.findCachedViewById(ViewIds.projection_open)).setImageBitmap(openBitmap);
        ((ImageView)this.findCachedViewById(ViewIds.location_open)).setImageBitmap(openBitmap);
        ((ImageView)this.findCachedViewById(ViewIds.scan_open)).setImageBitmap(openBitmap);
        ((ImageView)this.findCachedViewById(ViewIds.analytics_open)).setImageBitmap(openBitmap);
        ((ImageView)this.findCachedViewById(ViewIds.advanced_open)).setImageBitmap(openBitmap);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The separator color is the text-on-card color passed through withAlpha with a factor of
        // 0.2. It is applied to all twelve separator views below, including the bottom separators
        // of exit, reload configuration, location and scan.
        int separatorColor = ImageUtils.withAlpha(themer.textOnCardColor(), 0.2F);
        this.findCachedViewById(ViewIds.card_separator_printer).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_projection).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_location).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_scan).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_analytics).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_advanced).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_reload_configuration).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_exit).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_exit_bottom).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_reload_configuration_bottom).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_location_bottom).setBackgroundColor(separatorColor);
        this.findCachedViewById(ViewIds.card_separator_scan_bottom).setBackgroundColor(separatorColor);
        // Only the four cards that setListeners leaves without a listener are set to 0.8 opacity;
        // the location, analytics, reload and exit cards are not changed here.
        RelativeLayout card = (RelativeLayout)this.findCachedViewById(ViewIds.printer_card);
        Intrinsics.checkExpressionValueIsNotNull(card, "printer_card");
        card.setAlpha(0.8F);
        card = (RelativeLayout)this.findCachedViewById(ViewIds.projection_card);
        Intrinsics.checkExpressionValueIsNotNull(card, "projection_card");
        card.setAlpha(0.8F);
        card = (RelativeLayout)this.findCachedViewById(ViewIds.scan_card);
        Intrinsics.checkExpressionValueIsNotNull(card, "scan_card");
        card.setAlpha(0.8F);
        card = (RelativeLayout)this.findCachedViewById(ViewIds.advanced_card);
        Intrinsics.checkExpressionValueIsNotNull(card, "advanced_card");
        card.setAlpha(0.8F);
    }

    /**
     * Per-instance lookup cache for findCachedViewById, created on first use and keyed by boxed
     * view id.
     */
    private HashMap viewCache;

    /**
     * Returns the View for an id and reuses it on later calls; an id that findViewById cannot
     * resolve is stored as null and looked up again on the next call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    private ActivityHelper activityHelper;
}
