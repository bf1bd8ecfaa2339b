/*
 * Builds a form for creating a ticket for one sub-organisation at a location chosen before this
 * screen opens. initViews reads organisation_id and location_id from the extras, finds the
 * matching site among the locally stored sub-organisations, starts an empty Ticket and creates a
 * TicketApi for that site. On the first resume, setupForm turns the site's ticket types and field
 * definitions into a FieldList prefilled from that ticket, then shows it through a
 * FormItemAdapter. Static accessors expose the form items, level, site, location id and ticket API
 * to code outside the instance. The close and save buttons each get a listener that is handed this
 * activity.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.api.TicketApi;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Channel;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.RegistrationField;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * level, extras, themer and wrapAdapter are inherited rather than declared here.
 */
public final class TMCreateTicketActivity extends BaseActivity {
    private Site organisation;
    private Ticket ticket;
    private TicketApi ticketsService;
    private FieldList formItems;
    private FormItemAdapter formAdapter;
    private ActivityHelper cacheService;
    private SubOrganisationRepository subOrganisationsService;
    /**
     * Taken from the location_id extra; initViews rejects a missing value, so after it runs this
     * is non-null.
     */
    private String selectedLocationId;
    private HashMap viewCache;

    /**
     * Throws through Kotlin's Intrinsics until setupForm has assigned formItems, which happens on
     * the first resume.
     */
    public static final FieldList getFormItems(TMCreateTicketActivity activity) {
        FieldList items = activity.formItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formItems");
            throw null;
        } else {
            return items;
        }
    }

    /**
     * Unlike the other accessors, this one does no null check and returns level as it stands.
     */
    public static final OrganisationKey getLevel(TMCreateTicketActivity activity) {
        return activity.level;
    }

    /**
     * Throws until initViews has resolved the site.
     */
    public static final Site getOrganisation(TMCreateTicketActivity activity) {
        Site site = activity.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        } else {
            return site;
        }
    }

    public static final String getSelectedLocationId(TMCreateTicketActivity activity) {
        String locationId = activity.selectedLocationId;
        if (locationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLocationId");
            throw null;
        } else {
            return locationId;
        }
    }

    /**
     * Throws until initViews has built the TicketApi for the resolved site.
     */
    public static final TicketApi getTicketsService(TMCreateTicketActivity activity) {
        TicketApi service = activity.ticketsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketsService");
            throw null;
        } else {
            return service;
        }
    }

    /**
     * Items come in a fixed order: a mandatory ticket type select, then the site's default user
     * fields as text inputs, then its ungrouped additional fields, then each field group as a
     * label item followed by that group's fields. Needs organisation and ticket, both set in
     * initViews; without them Kotlin's Intrinsics throws.
     */
    private FieldList buildFormItems() {
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        ArrayList user_fields = site.getDefaultUserFields();
        FieldList items = new FieldList();
        int selectType = FormItem.Companion.getSelectType();
        Site site1 = this.organisation;
        if (site1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        // The site's ticket types become the select options of the first item, which starts with
        // an empty value.
        SelectOptionList ticketTypes = site1.getTicketTypes().toAdditionUserFieldOptions();
        Intrinsics.checkExpressionValueIsNotNull(ticketTypes, "organisation.ticketTypes…dditionUserFieldOptions()");
        items.add(new FormItem("ticket_type_id", "Ticket Type", selectType, true, 0, ticketTypes, -1, -1, "", null, null,
                null, null, false, 15872, null));

        // Default fields are text inputs with no options and column bounds of -1. The label is the
        // friendly name with its first character uppercased, so "first name" becomes "First name".
        for (RegistrationField field : (ArrayList<RegistrationField>) user_fields) {
            Intrinsics.checkExpressionValueIsNotNull(field, "field");
            String name = field.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "field.name");
            String friendlyName = field.friendlyName();
            Intrinsics.checkExpressionValueIsNotNull(friendlyName, "field.friendlyName()");
            String label = kotlin.text.StringsKt.capitalize(friendlyName);
            int textType = FormItem.Companion.getTextType();
            boolean mandatory = field.isMandatory();
            SelectOptionList empty = new SelectOptionList();
            Ticket ticket = this.ticket;
            if (ticket == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                throw null;
            }
            // The prefill comes from the ticket, which initViews builds from an empty JSONObject.
            // A null value stops the build with an Intrinsics exception.
            String value = ticket.valueFor(field);
            Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.valueFor(field)");
            items.add(new FormItem(name, label, textType, mandatory, 0, empty, -1, -1, value, null, null, null, null,
                    false, 15872, null));
        }

        Site site2 = this.organisation;
        if (site2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        // Ungrouped additional fields keep their own type, options and column span. They are keyed
        // by field key, but their prefill is looked up by field id.
        for (AdditionalField field : site2.getUserFields()) {
            Intrinsics.checkExpressionValueIsNotNull(field, "field");
            String key = field.getKey();
            Intrinsics.checkExpressionValueIsNotNull(key, "field.key");
            String name = field.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "field.name");
            String label = kotlin.text.StringsKt.capitalize(name);
            int fieldType = field.getFieldType();
            boolean mandatory = field.isMandatory();
            SelectOptionList options = field.getOptions();
            Intrinsics.checkExpressionValueIsNotNull(options, "field.additionalUserFieldOptions");
            int column_start = field.getColumnStart();
            int column_end = field.getColumnEnd();
            Ticket ticket = this.ticket;
            if (ticket == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                throw null;
            }
            String value = ticket.getValueForAdditionalField(field.getId());
            Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.getValueForAdditionalField(field.id)");
            items.add(new FormItem(key, label, fieldType, mandatory, 0, options, column_start, column_end, value, null,
                    null, null, null, false, 15872, null));
        }

        Site site3 = this.organisation;
        if (site3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        // Each group adds one non-mandatory label item keyed by the group id, then its fields,
        // built the same way as the ungrouped ones. A group with no fields still adds its label.
        for (Channel additionalUserFieldGroup : site3.getAdditionalFieldGroups()) {
            Intrinsics.checkExpressionValueIsNotNull(additionalUserFieldGroup, "additionalUserFieldGroup");
            String groupId = additionalUserFieldGroup.getId();
            Intrinsics.checkExpressionValueIsNotNull(groupId, "additionalUserFieldGroup.id");
            String groupName = additionalUserFieldGroup.getName();
            Intrinsics.checkExpressionValueIsNotNull(groupName, "additionalUserFieldGroup.name");
            String groupLabel = kotlin.text.StringsKt.capitalize(groupName);
            int sectionType = FormItem.Companion.getLabelType();
            SelectOptionList empty = new SelectOptionList();
            // Section header for the group, followed by its fields
            items.add(new FormItem(groupId, groupLabel, sectionType, false, 0, empty, -1, -1, "", null, null, null,
                    null, false, 15872, null));
            for (AdditionalField field : additionalUserFieldGroup.getAllUserFields()) {
                Intrinsics.checkExpressionValueIsNotNull(field, "field");
                String key = field.getKey();
                Intrinsics.checkExpressionValueIsNotNull(key, "field.key");
                String name = field.getName();
                Intrinsics.checkExpressionValueIsNotNull(name, "field.name");
                String label = kotlin.text.StringsKt.capitalize(name);
                int fieldType = field.getFieldType();
                boolean mandatory = field.isMandatory();
                SelectOptionList options = field.getOptions();
                Intrinsics.checkExpressionValueIsNotNull(options, "field.additionalUserFieldOptions");
                int column_start = field.getColumnStart();
                int column_end = field.getColumnEnd();
                Ticket ticket = this.ticket;
                if (ticket == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                    throw null;
                }
                String value = ticket.getValueForAdditionalField(field.getId());
                Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.getValueForAdditionalField(field.id)");
                items.add(new FormItem(key, label, fieldType, mandatory, 0, options, column_start, column_end, value,
                        null, null, null, null, false, 15872, null));
            }
        }
        // A new list is built on each call; setupForm stores it in formItems, replacing any
        // earlier form.
        return items;
    }

    /**
     * Replaces formItems and the adapter on every call. onResume calls this only while formItems
     * is unset, so the form is built once from the ticket and the site definitions.
     */
    private void setupForm() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.formItems = this.buildFormItems();
        // The adapter receives the support fragment manager, the built items and level.
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FieldList items = this.formItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formItems");
            throw null;
        }
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        this.formAdapter = new FormItemAdapter(this, fragmentManager, items, level);
        FormItemAdapter adapter = this.formAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Index 0 is the ticket type item, because buildFormItems always adds it first.
        adapter.setCurrentIndex(0);
        RecyclerView list = (RecyclerView) this.findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(layoutManager);
        ((RecyclerView) this.findCachedViewById(R.id.list)).setHasFixedSize(true);
        RecyclerView list1 = (RecyclerView) this.findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list1, "list");
        FormItemAdapter adapter1 = this.formAdapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The list shows the inherited wrapAdapter result around formAdapter, not formAdapter
        // itself.
        list1.setAdapter(this.wrapAdapter(adapter1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.formItems == null) {
            this.setupForm();
        }
    }

    @Override
    public void setListeners() {
        ImageView close = (ImageView) this.findCachedViewById(R.id.close);
        // Both listeners are handed this activity; they can reach its state only through the
        // static accessors or public members.
        close.setOnClickListener(new CreateTicketCloseClickListener(this));
        TextView save = (TextView) this.findCachedViewById(R.id.save);
        save.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public void initViews() {
        // Relies on the inherited extras field already being filled; if it is null, the first
        // getString fails.
        this.setContentView(R.layout.tm_create_ticket);
        OrganisationKey key = this.level;
        this.cacheService = new ActivityHelper(this, key);
        String organisationId = this.extras.getString("organisation_id");
        String locationId = this.extras.getString("location_id");
        // A missing location_id throws NullPointerException before any service is built or any
        // site is searched.
        if (locationId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.selectedLocationId = locationId;
        key = this.level;
        this.cacheService = new ActivityHelper(this, key);
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String parentOrganisationId = level.getOrganisationId();
        key = this.level;
        // The candidate sites come from SubOrganisationRepository.getAll for the parent
        // organisation id read from level.
        this.subOrganisationsService = new SubOrganisationRepository(this, parentOrganisationId, key);
        EntityStore store = this.subOrganisationsService;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
            throw null;
        }
        Iterable allLocal = (OrganisationList) store.getAll();
        Intrinsics.checkExpressionValueIsNotNull(allLocal, "subOrganisationsService.allLocal");
        Iterator iterator = allLocal.iterator();

        // Find the sub-organisation whose id was passed in the extras
        Object found;
        Site it;
        // Linear search that stops at the first Site whose id equals organisationId, or leaves
        // found null when the iterator runs out; an empty store gives null at once.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
            it = (Site) found;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
        } while (!Intrinsics.areEqual(it.getId(), organisationId));

        // No match ends in NullPointerException, so the form cannot open for an organisation id
        // absent from the local store.
        if (found == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.organisation = (Site) found;
        // The form is backed by a blank Ticket, so every prefilled value is whatever Ticket
        // reports for an empty JSON object.
        JSONObject json = new JSONObject();
        this.ticket = new Ticket(json);
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        key = this.level;
        // The TicketApi is bound to the resolved site; getTicketsService hands it out.
        this.ticketsService = new TicketApi(site, this, key);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // my_events is the only view passed as text; the empty list fills the other collection
        // argument.
        this.themer.applyBackgroundAndTexts((RelativeLayout) this.findCachedViewById(R.id.container), new ArrayList(),
                kotlin.collections.CollectionsKt.listOf((TextView) this.findCachedViewById(R.id.my_events)));
        ProgressWheel loading = (ProgressWheel) this.findCachedViewById(R.id.loading);
        Intrinsics.checkExpressionValueIsNotNull(loading, "loading");
        ThemeStyler themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The loading wheel bar and the save label use the secondary color; the close icon is
        // tinted with the text-on-background color.
        loading.setBarColor(themer.secondaryColor());
        ImageView close = (ImageView) this.findCachedViewById(R.id.close);
        ThemeStyler themer1 = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer1, "themer");
        close.setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer1.textOnBackgroundColor()));
        TextView save = (TextView) this.findCachedViewById(R.id.save);
        ThemeStyler themer2 = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer2, "themer");
        save.setTextColor(themer2.secondaryColor());
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored but reads back as null, so a missing view is searched for again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
