/*
 * Shows an editable form for one ticket of a sub-organisation. initViews must run first: it reads
 * the ids, the ticket and its logs from the launch extras, finds the sub-organisation in the
 * locally stored list and creates the ticket services. On the first resume, buildFormItems turns
 * the site's default fields, extra fields and grouped fields into form items prefilled from the
 * ticket, and setupList shows them in a RecyclerView. The close and save listeners receive this
 * activity, and the static accessors at the end give other classes the form items, the ticket and
 * the ticket service.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.api.TicketApi;
import io.aida.plato.api.TicketRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Channel;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.RegistrationField;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.model.Ticket;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.util.json.JsonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.rics.india.R;

/**
 * Every field below except the view cache is null until initViews or the first onResume sets it,
 * and the accessors throw if one is read before that.
 */
public final class TMEditTicketActivity extends BaseActivity {
    private String locationId;
    private Site organisation;
    private SubOrganisationRepository subOrganisationsService;
    private ActivityHelper authorService;
    private Ticket tmTicket;
    private TicketApi tmTicketsService;
    /**
     * Parsed from the tm_ticket_logs extra in initViews.
     */
    private CheckinList tmTicketLogs;
    private TicketRepository tmTicketLogsService;
    /**
     * Null until the first onResume, and onResume uses that null to decide whether to build the
     * form.
     */
    private FieldList formItems;
    private FormItemAdapter adapter;
    /**
     * Created lazily on the first cached view lookup and keyed by view id.
     */
    private HashMap _$_findViewCache;

    /**
     * Builds the form in a fixed order: one item per default user field, then one per extra user
     * field, then, for each field group, a label item followed by that group's fields. Values come
     * from tmTicket, so organisation and tmTicket must already be set, or the method throws. For
     * example, a site with 2 default fields, 1 extra field and one group of 3 fields yields 2 + 1
     * + (1 + 3) = 7 items.
     */
    private final FieldList buildFormItems() {
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        ArrayList registrationFields = site.getDefaultUserFields();
        FieldList formItems = new FieldList();
        Iterator registrationFieldIterator = registrationFields.iterator();

        while(registrationFieldIterator.hasNext()) {
            RegistrationField field = (RegistrationField)registrationFieldIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(field, "field");
            String title = field.getName();
            Intrinsics.checkExpressionValueIsNotNull(title, "field.name");
            String rawFriendlyName = field.friendlyName();
            Intrinsics.checkExpressionValueIsNotNull(rawFriendlyName, "field.friendlyName()");
            String friendlyName = StringsKt.capitalize(rawFriendlyName);
            // Default fields always become plain text items with no options and -1 for both
            // limits; only the title, label, mandatory flag and ticket value differ between them.
            int inputType = FormItem.Companion.getTextType();
            boolean mandatory = field.isMandatory();
            SelectOptionList options = new SelectOptionList();
            Ticket ticket = this.tmTicket;
            if (ticket == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                throw null;
            }

            // Default fields are looked up on the ticket by the field object itself, while extra
            // and grouped fields below are looked up by field id.
            String value = ticket.valueFor(field);
            Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.valueFor(field)");
            FormItem item = new FormItem(title, friendlyName, inputType, mandatory, 0, options, -1, -1, value, null, null, null, null, false, 15872, null);
            formItems.add(item);
        }

        site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        // Extra fields carry their own input type, options and min/max limits into the form item,
        // unlike the default fields above.
        Iterator additionalFieldIterator = site.getUserFields().iterator();

        while(additionalFieldIterator.hasNext()) {
            AdditionalField field1 = (AdditionalField)additionalFieldIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(field1, "field");
            String fieldKey = field1.getKey();
            Intrinsics.checkExpressionValueIsNotNull(fieldKey, "field.key");
            String label = field1.getName();
            Intrinsics.checkExpressionValueIsNotNull(label, "field.name");
            String friendlyLabel = StringsKt.capitalize(label);
            int fieldType = field1.getFieldType();
            boolean mandatory = field1.isMandatory();
            SelectOptionList fieldOptions = field1.getOptions();
            Intrinsics.checkExpressionValueIsNotNull(fieldOptions, "field.additionalUserFieldOptions");
            int minLimit = field1.getMinValue();
            int maxLimit = field1.getMaxValue();
            Ticket ticket = this.tmTicket;
            if (ticket == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                throw null;
            }

            String value = ticket.getValueForAdditionalField(field1.getId());
            Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.getValueForAdditionalField(field.id)");
            FormItem item = new FormItem(fieldKey, friendlyLabel, fieldType, mandatory, 0, fieldOptions, minLimit, maxLimit, value, null, null, null, null, false, 15872, null);
            formItems.add(item);
        }

        site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        Iterator groupIterator = site.getAdditionalFieldGroups().iterator();

        while(groupIterator.hasNext()) {
            Channel userFieldGroup = (Channel)groupIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(userFieldGroup, "additionalUserFieldGroup");
            String groupId = userFieldGroup.getId();
            Intrinsics.checkExpressionValueIsNotNull(groupId, "additionalUserFieldGroup.id");
            String groupName = userFieldGroup.getName();
            Intrinsics.checkExpressionValueIsNotNull(groupName, "additionalUserFieldGroup.name");
            String friendlyName = StringsKt.capitalize(groupName);
            // The group header is a label-type item keyed by the group id. It is never mandatory
            // and has an empty value, so it shows the group name but holds no ticket data.
            int inputType = FormItem.Companion.getLabelType();
            SelectOptionList options = new SelectOptionList();
            formItems.add(new FormItem(groupId, friendlyName, inputType, false, 0, options, -1, -1, "", null, null, null, null, false, 15872, null));
            // The group's fields are added straight after its header, so each group stays together
            // in list order.
            Iterator groupFieldIterator = userFieldGroup.getAllUserFields().iterator();

            while(groupFieldIterator.hasNext()) {
                AdditionalField field2 = (AdditionalField)groupFieldIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(field2, "field");
                String fieldKey = field2.getKey();
                Intrinsics.checkExpressionValueIsNotNull(fieldKey, "field.key");
                String label = field2.getName();
                Intrinsics.checkExpressionValueIsNotNull(label, "field.name");
                String friendlyLabel = StringsKt.capitalize(label);
                int fieldType = field2.getFieldType();
                boolean mandatory = field2.isMandatory();
                SelectOptionList fieldOptions = field2.getOptions();
                Intrinsics.checkExpressionValueIsNotNull(fieldOptions, "field.additionalUserFieldOptions");
                int minLimit = field2.getMinValue();
                int maxLimit = field2.getMaxValue();
                Ticket ticket = this.tmTicket;
                if (ticket == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
                    throw null;
                }

                String value = ticket.getValueForAdditionalField(field2.getId());
                Intrinsics.checkExpressionValueIsNotNull(value, "tmTicket.getValueForAdditionalField(field.id)");
                FormItem item = new FormItem(fieldKey, friendlyLabel, fieldType, mandatory, 0, fieldOptions, minLimit, maxLimit, value, null, null, null, null, false, 15872, null);
                formItems.add(item);
            }
        }

        return formItems;
    }

    /**
     * Stores the built list in formItems before creating the adapter, so getFormItems returns the
     * same list object the adapter was given. The RecyclerView receives the adapter through
     * wrapAdapter rather than directly.
     */
    private final void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.formItems = this.buildFormItems();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FieldList items = this.formItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formItems");
            throw null;
        }

        // The adapter needs the level inherited from the base activity, and this check fails if it
        // is null.
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        this.adapter = new FormItemAdapter(this, fragmentManager, items, level);
        FormItemAdapter formItemAdapter = this.adapter;
        if (formItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        formItemAdapter.setCurrentIndex(0);
        RecyclerView list = (RecyclerView)this._$_findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(layoutManager);
        ((RecyclerView)this._$_findCachedViewById(ViewIds.list)).setHasFixedSize(true);
        list = (RecyclerView)this._$_findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        formItemAdapter = this.adapter;
        if (formItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // The adapter must be set here, after the layout manager above.
        list.setAdapter(this.wrapAdapter(formItemAdapter));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The form is built from tmTicket on the first resume only, so returning keeps unsaved edits.
        if (this.formItems == null) {
            this.setupList();
        }
    }

    /**
     * Each listener receives this activity and can reach its state through the static accessors at
     * the end of the class.
     */
    @Override
    public void setListeners() {
        ((ImageView)this._$_findCachedViewById(ViewIds.close)).setOnClickListener(new EditTicketCloseListener(this));
        ((TextView)this._$_findCachedViewById(ViewIds.save)).setOnClickListener(new EditTicketSaveListener(this));
    }

    /**
     * This must run before onResume, because buildFormItems and the save path read organisation,
     * tmTicket and the services set here. A missing location_id extra, or no locally stored
     * sub-organisation whose id equals organisation_id, ends in a NullPointerException.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.tm_edit_ticket);
        OrganisationKey level = this.level;
        this.authorService = new ActivityHelper(this, level);
        String organisationId = this.extras.getString("organisation_id");
        String locationId = this.extras.getString("location_id");
        if (locationId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.locationId = locationId;

        level = this.level;
        this.authorService = new ActivityHelper(this, level);
        level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String organisationKeyId = level.getOrganisationId();
        OrganisationKey serviceLevel = this.level;
        this.subOrganisationsService = new SubOrganisationRepository(this, organisationKeyId, serviceLevel);
        EntityStore store = this.subOrganisationsService;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
            throw null;
        }

        // Only the locally stored list is searched, and no fetch happens here, so a
        // sub-organisation that is not stored locally makes the lookup fail.
        Iterable sites = (OrganisationList)store.getAll();
        Intrinsics.checkExpressionValueIsNotNull(sites, "subOrganisationsService.allLocal");
        Iterator siteIterator = sites.iterator();

        // find the sub-organisation whose id was passed in
        Object element$iv$iv;
        Site it;
        // The loop stops at the first site whose id matches and leaves the element null when the
        // iterator runs out.
        do {
            if (!siteIterator.hasNext()) {
                element$iv$iv = null;
                break;
            }

            element$iv$iv = siteIterator.next();
            it = (Site)element$iv$iv;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
        } while(!Intrinsics.areEqual(it.getId(), organisationId));

        // With no match the activity fails here instead of going on without an organisation.
        if (element$iv$iv == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.organisation = (Site)element$iv$iv;
        // The ticket arrives as a JSON string in the tm_ticket extra; the form values shown are
        // read from this parsed copy.
        JSONObject ticketJson = JsonUtils.parseObject(this.extras.getString("tm_ticket"));
        this.tmTicket = new Ticket(ticketJson);
        JSONArray ticketLogJsons = JsonUtils.parseArray(this.extras.getString("tm_ticket_logs"));
        this.tmTicketLogs = new CheckinList(ticketLogJsons);
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }

        OrganisationKey ticketsLevel = this.level;
        // Both ticket services are bound to the same site and level.
        this.tmTicketsService = new TicketApi(site, this, ticketsLevel);
        site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }

        ticketsLevel = this.level;
        this.tmTicketLogsService = new TicketRepository(site, this, ticketsLevel);
    }

    /**
     * After the base theming, this colours the container and the my_events text, uses the
     * secondary colour for the loading wheel and the save text, and tints the close icon with the
     * text-on-background colour.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        this.themer.applyBackgroundAndTexts((RelativeLayout)this._$_findCachedViewById(ViewIds.container), new ArrayList(), CollectionsKt.listOf((TextView)this._$_findCachedViewById(ViewIds.my_events)));
        ProgressWheel loading = (ProgressWheel)this._$_findCachedViewById(ViewIds.loading);
        Intrinsics.checkExpressionValueIsNotNull(loading, "loading");
        ThemeStyler themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        loading.setBarColor(themer.secondaryColor());
        ImageView close = (ImageView)this._$_findCachedViewById(ViewIds.close);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        close.setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer.textOnBackgroundColor()));
        TextView save = (TextView)this._$_findCachedViewById(ViewIds.save);
        themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        save.setTextColor(themer.secondaryColor());
    }

    /**
     * Returns the view with this id and caches each lookup. A null result is stored too, but get
     * then returns null again, so a missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Throws if called before the first onResume has built the form.
     */
    public static final FieldList getFormItems(TMEditTicketActivity activity) {
        FieldList formItems = activity.formItems;
        if (formItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formItems");
            throw null;
        }

        return formItems;
    }

    /**
     * Throws if initViews has not yet parsed the ticket.
     */
    public static final Ticket getTmTicket(TMEditTicketActivity activity) {
        Ticket ticket = activity.tmTicket;
        if (ticket == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicket");
            throw null;
        }

        return ticket;
    }

    /**
     * Throws if initViews has not yet created the service.
     */
    public static final TicketApi getTmTicketsService(TMEditTicketActivity activity) {
        TicketApi ticketsService = activity.tmTicketsService;
        if (ticketsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketsService");
            throw null;
        }

        return ticketsService;
    }
}
