/*
 * Shows one ticket with its check-in history and lets staff record a check-in of adults and kids.
 * initViews reads the organisation id, location id, ticket JSON and check-in log JSON from the
 * extras, then finds the matching locally stored site and builds the repositories. refreshViews
 * fills the header from the ticket and logs, switches the bottom bar between a guest-limit warning
 * and the check-in button, and rebuilds the form list. checkIn saves a Checkin built from the
 * pending adult and kid counts, appends it to the logs and redraws; an edited ticket returned to
 * onActivityResult is redrawn the same way.
 */
package io.aida.plato.activities.ticket_master;

import agency.tango.android.avatarview.views.AvatarView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.api.TicketApi;
import io.aida.plato.api.TicketRepository;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Channel;
import io.aida.plato.model.Checkin;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.MembershipField;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.model.Site;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * All view lookups go through findCachedView, so each resource id reaches findViewById once as
 * long as the found view is non-null.
 */
public final class TMTicketActivity extends BaseActivity {
    /**
     * Location id read from the extras in initViews and sent as location_id with every check-in.
     */
    private String selectedLocationId;
    private FormItemAdapter adapter;
    private FieldList formItems;
    private Site organisation;
    private Ticket tmTicket;
    private CheckinList tmTicketLogs;
    private ActivityHelper contactService;
    private TicketApi tmTicketService;
    private TicketRepository tmTicketLogsService;
    private SubOrganisationRepository subOrganisationsService;
    /**
     * Pending adult count for the next check-in; checkIn reads it, and in this class only
     * setAdultsCount writes it.
     */
    private int adultsCount;
    private int kidsCount;
    /**
     * Maps resource ids to views; findCachedView creates it on first use.
     */
    private HashMap<Integer, View> viewCache;
    private final AvatarLoader avatarLoader = new AvatarLoader();

    /**
     * These static helpers read, write or act on private state through an explicit activity
     * argument, so code outside the class can reach it without instance accessors.
     */
    public static final int getAdultsCount(TMTicketActivity activity) {
        return activity.adultsCount;
    }

    public static final int getKidsCount(TMTicketActivity activity) {
        return activity.kidsCount;
    }

    public static final OrganisationKey getLevel(TMTicketActivity activity) {
        return activity.level;
    }

    public static final Site getOrganisation(TMTicketActivity activity) {
        return activity.organisation;
    }

    public static final String getSelectedLocationId(TMTicketActivity activity) {
        return activity.selectedLocationId;
    }

    public static final Ticket getTmTicket(TMTicketActivity activity) {
        return activity.tmTicket;
    }

    public static final CheckinList getTmTicketLogs(TMTicketActivity activity) {
        return activity.tmTicketLogs;
    }

    /**
     * Delegates to checkIn, so the save, the log append and the redraw happen in that order.
     */
    public static final void performCheckIn(TMTicketActivity activity) {
        activity.checkIn();
    }

    public static final void setAdultsCount(TMTicketActivity activity, int adultsCount) {
        activity.adultsCount = adultsCount;
    }

    public static final void setKidsCount(TMTicketActivity activity, int kidsCount) {
        activity.kidsCount = kidsCount;
    }

    /**
     * Builds a fresh list on each call from the current tmTicket and organisation, in a fixed
     * order: ticket code, membership fields, user fields, then each field group. Every value comes
     * from tmTicket.valueFor, so a replaced ticket shows its new values. Kotlin's last throws on
     * an empty list, so the ticket must hold at least one code.
     */
    private final FieldList buildFormItems() {
        FieldList formItems = new FieldList();

        // the trailing 15872 marks the remaining constructor arguments as defaults
        formItems.add(new FormItem("ticket_code", "Ticket Id", FormItem.Companion.getTextType(), false, 0,
                new SelectOptionList(), -1, -1, (String) CollectionsKt.last(tmTicket.getCodes()), null, null, null, null,
                false, 15872, null));

        // membership fields
        for (MembershipField field : organisation.getMembershipFields()) {
            // Membership fields are keyed by their name, and the label is the name with its first
            // letter capitalized.
            formItems.add(new FormItem(field.getName(), StringsKt.capitalize(field.getName()),
                    FormItem.Companion.getTextType(), false, 0, new SelectOptionList(), -1, -1, tmTicket.valueFor(field), null,
                    null, null, null, false, 15872, null));
        }

        // get the additional fields
        for (AdditionalField field : organisation.getUserFields()) {
            // Unlike the other sections, user fields are keyed by id rather than name.
            formItems.add(new FormItem(field.getId(), StringsKt.capitalize(field.getName()),
                    FormItem.Companion.getTextType(), false, 0, new SelectOptionList(), -1, -1, tmTicket.valueFor(field), null,
                    null, null, null, false, 15872, null));
        }

        // user field groups
        for (Channel uFieldGroup : organisation.getAdditionalFieldGroups()) {
            // Each group adds a label item with an empty value as its heading, followed by the
            // group's fields keyed by name.
            formItems.add(new FormItem(uFieldGroup.getId(), StringsKt.capitalize(uFieldGroup.getName()),
                    FormItem.Companion.getLabelType(), false, 0, new SelectOptionList(), -1, -1, "", null, null, null, null,
                    false, 15872, null));
            for (AdditionalField field : uFieldGroup.getAllUserFields()) {
                formItems.add(new FormItem(field.getName(), StringsKt.capitalize(field.getName()),
                        FormItem.Companion.getTextType(), false, 0, new SelectOptionList(), -1, -1, tmTicket.valueFor(field),
                        null, null, null, null, false, 15872, null));
            }
        }
        return formItems;
    }

    /**
     * Sends the pending adults and kids counts together with organisation, ticket, location,
     * author and device ids. Whatever Checkin the repository returns is added to the local logs,
     * so the redraw counts it without reloading the extras.
     */
    private final void checkIn() {
        JsonBuilder builder = new JsonBuilder();
        builder.put("organisation_id", organisation.getId());
        builder.put("ticket_id", tmTicket.getId());
        builder.put("location_id", selectedLocationId);
        builder.put("author_id", AppPreferences.getAuthorIdentity(this));
        builder.put("device_id", AppPreferences.getDeviceId(this));
        builder.put("adults", adultsCount);
        builder.put("kids", kidsCount);
        // Device time in whole seconds since the epoch, stored as a long.
        builder.put("client_timestamp", DateUtils.secondsSinceEpoch().longValue());
        JSONObject logDoc = builder.build();
        Checkin log = tmTicketLogsService.saveTicket(new Checkin(logDoc));
        // Adding the saved log here is what makes the totals and sums read by refreshViews include
        // this check-in.
        tmTicketLogs.add(log);
        Toaster.showSuccess(this, "Checked in successfully");
        refreshViews();
    }

    /**
     * Reads tmTicket, tmTicketLogs and organisation, which initViews fills, so it must run after
     * them. Every call resets both bottom-bar states and replaces the form adapter, so it can be
     * repeated after a check-in or a ticket edit.
     */
    private final void refreshViews() {
        avatarLoader.load((AvatarView) findCachedView(R.id.image), tmTicket.getUser().getPhotoUrl(),
                tmTicket.getDisplayName());

        TextView name = (TextView) findCachedView(R.id.name);
        name.setText(tmTicket.getName());

        TextView ticketType = (TextView) findCachedView(R.id.ticket_type);
        ticketType.setText(tmTicket.getTicketType().getName());

        TextView checkedInCount = (TextView) findCachedView(R.id.checked_in_count);
        checkedInCount.setText(String.valueOf(tmTicketLogs.getTotalCount()));

        TextView registeredCount = (TextView) findCachedView(R.id.registered_count);
        // Passed to setText as returned by the ticket, with no String.valueOf conversion unlike
        // the checked-in count above.
        registeredCount.setText(tmTicket.getRegisteredCount());

        TextView adultsStatus = (TextView) findCachedView(R.id.adults_status);
        adultsStatus.setText(new StringBuilder().append(tmTicketLogs.sumAdults()).append(" / ")
                .append(tmTicket.adultsCount()).toString());

        TextView kidsStatus = (TextView) findCachedView(R.id.kids_status);
        kidsStatus.setText(new StringBuilder().append(tmTicketLogs.sumKids()).append(" / ")
                .append(tmTicket.kidsCount()).toString());

        // Adults and kids from every log are added together and compared with the organisation's
        // guest limit. For example, 3 adults plus 2 kids gives 5; with a limit of 5 the first
        // branch hides the check-in button, while a limit of 6 takes the else branch.
        int checkedInTotalCount = tmTicketLogs.sumAdults() + tmTicketLogs.sumKids();

        // At or above the limit the check-in button is removed and the bar turns red with white
        // text, so no further check-in can start from this screen.
        if (checkedInTotalCount >= organisation.getGuestLimits().getMaxGuests()) {
            TextView message = (TextView) findCachedView(R.id.message);
            message.setText("The Guest has checked in the maximum number of guests possible");
            message.setVisibility(View.VISIBLE);
            Button checkInBtn = (Button) findCachedView(R.id.check_in);
            checkInBtn.setVisibility(View.GONE);

            // container for checkin
            RelativeLayout bottomContainer = (RelativeLayout) findCachedView(R.id.bottom_container);
            bottomContainer.setBackgroundColor(android.graphics.Color.RED);

            TextView messageTxt = (TextView) findCachedView(R.id.message);
            messageTxt.setTextColor(android.graphics.Color.WHITE);
        } else {
            // Restores the themed colours and the button, since an earlier refresh may have left
            // the red limit state in place.
            RelativeLayout bottomContainer = (RelativeLayout) findCachedView(R.id.bottom_container);
            bottomContainer.setBackgroundColor(themer.primaryBackgroundColor());

            TextView message = (TextView) findCachedView(R.id.message);
            message.setTextColor(themer.textOnBackgroundColor());
            message.setVisibility(View.GONE);

            Button checkInBtn = (Button) findCachedView(R.id.check_in);
            checkInBtn.setVisibility(View.VISIBLE);

            // Registered counts arrive as strings and must be numeric, or parseInt throws. With 2
            // registered adults and logs summing to 3, the first test holds and the
            // over-registration warning appears in red while the button stays visible.
            if (tmTicketLogs.sumAdults() > Integer.parseInt(tmTicket.adultsCount())
                    || tmTicketLogs.sumKids() > Integer.parseInt(tmTicket.kidsCount())) {
                message.setText("The guest has checked in more guests that they had registered for");
                message.setVisibility(View.VISIBLE);
                message.setTextColor(android.graphics.Color.RED);
            } else {
                // Hides the message and resets its colour when neither registered count is
                // exceeded.
                message.setVisibility(View.GONE);
                message.setTextColor(themer.textOnBackgroundColor());
            }
        }

        // get the finalized form fields
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The adapter is rebuilt on every refresh so the list reflects the current ticket,
        // starting at index 0.
        formItems = buildFormItems();
        adapter = new FormItemAdapter(this, getSupportFragmentManager(), formItems, level);
        adapter.setCurrentIndex(0);

        RecyclerView recyclerViewFields = (RecyclerView) findCachedView(R.id.additional_fields);
        recyclerViewFields.setLayoutManager(layoutManager);
        recyclerViewFields.setHasFixedSize(true);
        // The RecyclerView receives the adapter returned by wrapAdapter, not the FormItemAdapter
        // itself.
        recyclerViewFields.setAdapter(wrapAdapter(adapter));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Handles only results for request code 1017; other codes reach just the superclass.
        if (requestCode == 1017) {
            // update the ticket if it was updated
            if (resultCode == Activity.RESULT_OK) {
                // An OK result with no intent is ignored silently, with neither an error toast nor
                // a redraw.
                if (intent != null) {
                    String ticketJson = intent.getStringExtra("ticket");
                    // The returned ticket replaces the current one entirely, so the next form
                    // build uses the edited values.
                    tmTicket = new Ticket(JsonUtils.parseObject(ticketJson));
                    // refresh the new ticket view
                    refreshViews();
                }
            } else {
                Toaster.showError(this, "Ticket was not updated");
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Draws the screen once the base post-create step has finished.
        refreshViews();
    }

    // setup theme related methods
    @Override
    public void applyTheme() {
        // Applies colours to the container, the header card and its texts, the buttons, the adder
        // panel, the mask and the separator; it sets colours only and leaves visibility to
        // refreshViews.
        super.applyTheme();
        // Two empty lists are passed, so only the container itself is styled here.
        themer.applyBackgroundAndTexts((RelativeLayout) findCachedView(R.id.container), new ArrayList<>(), new ArrayList<>());

        themer.applyCardAndTexts((LinearLayout) findCachedView(R.id.header),
                CollectionsKt.listOf(new TextView[]{(TextView) findCachedView(R.id.ticket_type),
                        (TextView) findCachedView(R.id.registered_count), (TextView) findCachedView(R.id.slash),
                        (TextView) findCachedView(R.id.hint_label), (TextView) findCachedView(R.id.adults_label),
                        (TextView) findCachedView(R.id.kids_label), (TextView) findCachedView(R.id.adults_status),
                        (TextView) findCachedView(R.id.kids_status), (TextView) findCachedView(R.id.message)}),
                CollectionsKt.listOf(new TextView[]{(TextView) findCachedView(R.id.name),
                        (TextView) findCachedView(R.id.checked_in_count)}));

        ImageView closeBtn = (ImageView) findCachedView(R.id.close);
        closeBtn.setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer.textOnBackgroundColor()));

        // check_in is styled as a secondary button here and as a primary button in the next call,
        // so the primary styling is applied last.
        themer.applySecondaryButtons(CollectionsKt.listOf(new Button[]{(Button) findCachedView(R.id.check_in),
                (Button) findCachedView(R.id.cancel), (Button) findCachedView(R.id.do_checkin)}));

        themer.applyPrimaryButtons(CollectionsKt.listOf((Button) findCachedView(R.id.check_in)));

        TextView editBtn = (TextView) findCachedView(R.id.edit);
        editBtn.setTextColor(themer.secondaryColor());

        themer.applyCardAndTexts((RelativeLayout) findCachedView(R.id.adults_children_adder),
                CollectionsKt.listOf(new TextView[]{(TextView) findCachedView(R.id.checkin_adults_label),
                        (TextView) findCachedView(R.id.plus_adults_count),
                        (TextView) findCachedView(R.id.checkin_kids_label),
                        (TextView) findCachedView(R.id.plus_kids_count)}),
                CollectionsKt.listOf((TextView) findCachedView(R.id.confirm_checkin)));

        // set bg color for cancel
        ((Button) findCachedView(R.id.cancel)).setBackgroundColor(themer.secondaryColor());
        Button cancelBtn = (Button) findCachedView(R.id.cancel);
        cancelBtn.setTextColor(themer.textOnBackgroundColor());

        // set bg color for secondary btn
        ((TextView) findCachedView(R.id.confirm_checkin)).setBackgroundColor(themer.secondaryColor());
        TextView checkinBtn = (TextView) findCachedView(R.id.confirm_checkin);
        checkinBtn.setTextColor(themer.textOnBackgroundColor());

        themer.applyGradientBackground(findCachedView(R.id.mask));
        View maskView = findCachedView(R.id.mask);
        // The mask gets a gradient first, then 0.95 alpha so the content beneath shows faintly.
        maskView.setAlpha(0.95F);

        // The separator uses the text colour at 0.1 alpha, a faint line in the theme's text hue.
        int greyColor = ImageUtils.withAlpha(themer.textOnBackgroundColor(), 0.1F);
        findCachedView(R.id.sep).setBackgroundColor(greyColor);

        RelativeLayout bottomContainer = (RelativeLayout) findCachedView(R.id.bottom_container);
        // Same colour as the under-limit branch of refreshViews, so the bar matches before the
        // first refresh.
        bottomContainer.setBackgroundColor(themer.primaryBackgroundColor());
    }

    @Override
    public void setListeners() {
        ((ImageView) findCachedView(R.id.close)).setOnClickListener(new TicketFinishClickListener(this));
        ((Button) findCachedView(R.id.check_in)).setOnClickListener(new ShowAdderClickListener(this));
        ((Button) findCachedView(R.id.cancel)).setOnClickListener(new HideAdderClickListener(this));
        ((ImageView) findCachedView(R.id.minus_kids)).setOnClickListener(new DecrementKidsClickListener(this));
        ((ImageView) findCachedView(R.id.plus_kids)).setOnClickListener(new IncrementKidsClickListener(this));
        ((ImageView) findCachedView(R.id.minus_adults)).setOnClickListener(new DecrementAdultsClickListener(this));
        ((ImageView) findCachedView(R.id.plus_adults)).setOnClickListener(new IncrementAdultsClickListener(this));
        ((Button) findCachedView(R.id.do_checkin)).setOnClickListener(new DoCheckInClickListener(this));
        ((TextView) findCachedView(R.id.edit)).setOnClickListener(new EditTicketClickListener(this));
    }

    @Override
    public void initViews() {
        // The layout must be set before any findCachedView call, or the lookups find nothing to
        // cache.
        setContentView(R.layout.tm_ticket);
        contactService = new ActivityHelper(this, level);

        String organisationId = extras.getString("organisation_id");
        selectedLocationId = extras.getString("location_id");

        contactService = new ActivityHelper(this, level);

        // find the selected organisation among the locally stored sub organisations
        subOrganisationsService = new SubOrganisationRepository(this, level.getOrganisationId(), level);
        // Stops at the first stored site whose id equals the organisation_id extra; with no match
        // organisation keeps its previous value, and the repositories below are built with that
        // value.
        for (Site localOrganisation : subOrganisationsService.getAll()) {
            if (Objects.equals(localOrganisation.getId(), organisationId)) {
                organisation = localOrganisation;
                break;
            }
        }

        // The ticket and its check-in logs come in as JSON strings under tm_ticket and
        // tm_ticket_logs and are parsed here.
        tmTicket = new Ticket(JsonUtils.parseObject(extras.getString("tm_ticket")));
        tmTicketLogs = new CheckinList(JsonUtils.parseArray(extras.getString("tm_ticket_logs")));
        tmTicketService = new TicketApi(organisation, this, level);
        tmTicketLogsService = new TicketRepository(organisation, this, level);
    }

    /**
     * Looks a view up once and reuses it, so repeated calls from refreshViews and applyTheme avoid
     * walking the hierarchy again. For example, the first request for the message view calls
     * findViewById and stores the result, and later requests return the stored view.
     */
    public View findCachedView(int resourceId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resourceId);
        // A null result is also stored, but get then returns null again, so a missing id is looked
        // up again on each call.
        if (view == null) {
            view = findViewById(resourceId);
            viewCache.put(resourceId, view);
        }
        return view;
    }
}
