/*
 * Feeds the profile screen's RecyclerView with rows taken from a ProfileFieldGroupList, grouped
 * under sticky section headers. Each row is an AdditionalField resolved against the current
 * Attendee. Its type selects the holder layout in onCreateViewHolder and the content bound in
 * onBindViewHolder, so both methods must map every type the same way. Clicks are dispatched by
 * type in ProfileViewHolder: some post EventBus events, others start modal activities with the
 * session as "level" or open legal URLs. Document rows download and open PDFs through
 * DocumentClickListener, and the badge row nests a BadgeAdapter whose taps update the attendee's
 * badge.
 */
package io.aida.plato.activities.profile;

import static io.aida.plato.activities.profile.ProfileFragment.itemTypes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.connects.ConversationsModalActivity;
import io.aida.plato.activities.profile.settings.SettingsModalActivity;
import io.aida.plato.activities.splash.LevelHolder;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.core.support.LoginClickEvent;
import io.aida.plato.core.support.SignOutClickEvent;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Channel;
import io.aida.plato.model.FeatureList;
import io.aida.plato.model.ProfileFieldGroupList;
import io.aida.plato.model.Site;
import io.aida.plato.model.Speaker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<ProfileAdapter.HeaderViewHolder> {
    private final ThemeStyler themer;
    private final LayoutInflater inflater;
    /**
     * Package-visible, like context, profile, labels and fragment, because the click listeners and
     * callbacks in this package read them.
     */
    OrganisationKey session;
    Context context;
    private ProfileFieldGroupList items;
    /**
     * Besides binding rows, this supplies the document download URLs and the badge update target.
     */
    Attendee profile;
    StringResolver labels;
    /**
     * Read by UserLoadCallback to check that the screen is still ready.
     */
    ProfileFragment fragment;
    /**
     * Supplies the terms of service and privacy policy URLs.
     */
    private final Site config;

    public ProfileAdapter(Context context, ProfileFieldGroupList items, OrganisationKey session, ThemeStyler themer, StringResolver labels, Attendee profile, ProfileFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.session = session;
        this.themer = themer;
        this.labels = labels;
        this.profile = profile;
        this.fragment = fragment;
        OrganisationRepository organisationRepo = new OrganisationRepository(context, session);
        // The cached organisation is read once here, so the legal links come from this snapshot
        // for the adapter's whole life.
        this.config = organisationRepo.getCachedOrganisation();
    }

    // View type of the row at the given position
    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the resolved field, so every value returned here must also
        // be handled in onCreateViewHolder.
        return items.itemAt(position, profile).getType();
    }

    // Creates the row holder for a view type
    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 6 is a downloadable document
        if (viewType == 6) {
            // DocumentViewHolder also sets its own click listener, which takes over from the one
            // ProfileViewHolder installs.
            return new DocumentViewHolder(inflater.inflate(R.layout.my_briefcase_document, parent, false));
        } else if (viewType == itemTypes.getQrCodeType() || viewType == itemTypes.getCalendarType() || viewType == itemTypes.getChatType() || viewType == itemTypes.getActivityLogType() || viewType == itemTypes.getLanguageType() || viewType == itemTypes.getSettingsType() || viewType == itemTypes.getTermsOfServiceType() || viewType == itemTypes.getPrivacyPolicyType() || viewType == itemTypes.getProfileType()) {
            return new ItemViewHolder(inflater.inflate(R.layout.my_briefcase_item, parent, false));
        } else if (viewType == itemTypes.getLoginType() || viewType == itemTypes.getSignOutType()) {
            return new CenteredTextViewHolder(inflater.inflate(R.layout.my_briefcase_text_center, parent, false));
        } else if (viewType == itemTypes.getBadgesType()) {
            return new BadgeListViewHolder(inflater.inflate(R.layout.my_briefcase_badges, parent, false));
        } else {
            return new TextViewHolder(inflater.inflate(R.layout.my_briefcase_text, parent, false));
        }
    }

    // Binds the row at the given position
    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        AdditionalField item = items.itemAt(position, profile);
        // The click lambda in ProfileViewHolder reads this field, so a reused holder must get the
        // new row's item here before any click.
        holder.item = item;
        if (item.getType() == 6) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            // DocumentClickListener reads the document from here at click time, so it always acts
            // on the row currently bound.
            documentViewHolder.document = item;
            documentViewHolder.title.setText(item.getValue());
            // Hidden on each bind so a reused holder does not show the progress of another row's
            // download.
            documentViewHolder.progressContainer.setVisibility(View.GONE);
            // Each icon is tinted with the theme's secondary colour before it is shown.
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.documents, themer.secondaryColor());
            documentViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getQrCodeType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.qr, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getCalendarType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.agenda, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getTextType()) {
            TextViewHolder itemViewHolder = (TextViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            // This row shows the attendee's appointment credits rather than a field value, e.g. a
            // credits value of 3 is shown as "3".
            itemViewHolder.content.setText(String.valueOf(profile.getAppointmentCredits()));
        } else if (item.getType() == itemTypes.getChatType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.chat_black, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getActivityLogType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.activity_log, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getProfileType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.profile, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getLanguageType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.translate, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getSettingsType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.settings, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getTermsOfServiceType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.tos, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getPrivacyPolicyType()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            Bitmap thumb = ImageUtils.tintedBitmap(context, R.drawable.privacy_policy, themer.secondaryColor());
            itemViewHolder.thumbnail.setImageBitmap(thumb);
        } else if (item.getType() == itemTypes.getLoginType() || item.getType() == itemTypes.getSignOutType()) {
            CenteredTextViewHolder itemViewHolder = (CenteredTextViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
        } else if (item.getType() == itemTypes.getBadgesType()) {
            BadgeListViewHolder itemViewHolder = (BadgeListViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            // A new layout manager and BadgeAdapter are created on each bind, so the badge list
            // reflects the profile's current badges.
            LinearLayoutManager mgr = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ProfileAdapter.BadgeAdapter adapter = new ProfileAdapter.BadgeAdapter(context, profile.getBadges(), session);
            itemViewHolder.list.setLayoutManager(mgr);
            itemViewHolder.list.setAdapter(adapter);
        } else {
            TextViewHolder itemViewHolder = (TextViewHolder) holder;
            itemViewHolder.title.setText(item.getValue());
            // Plain rows show the attendee's value for the field whose id this row carries.
            itemViewHolder.content.setText(profile.getAdditionalField(item.getId()));
        }
    }

    // Header id (section index) of the row at the given position
    @Override
    public long getHeaderId(int position) {
        // Rows that share a section index share one sticky header.
        return items.indexAt(position, profile);
    }

    // Creates the section header holder
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.text_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    // Binds the section header of the row at the given position
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header title is the name of the Channel stored at that section index.
        int section = items.indexAt(position, profile);
        Channel channel = items.get(section);
        holder.title.setText(channel.getName());
    }

    // Number of rows
    @Override
    public int getItemCount() {
        // The row count depends on the profile, since items resolves rows against it.
        return items.totalSize(profile);
    }

    /**
     * Row with a label and a value; both texts are themed.
     */
    public class TextViewHolder extends ProfileViewHolder {
        public final TextView title;
        public final TextView content;

        public TextViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            content = (TextView) view.findViewById(R.id.content);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(itemView, Arrays.asList(title, content), new ArrayList<TextView>());
        }
    }

    /**
     * Row with a title and a nested list that onBindViewHolder fills horizontally with badges.
     */
    public class BadgeListViewHolder extends ProfileViewHolder {
        public final TextView title;
        public final RecyclerView list;

        public BadgeListViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            list = (RecyclerView) view.findViewById(R.id.list);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(itemView, Arrays.asList(title), new ArrayList<TextView>());
        }
    }

    public class CenteredTextViewHolder extends ProfileViewHolder {
        public final TextView title;

        public CenteredTextViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(itemView, Arrays.asList(title), new ArrayList<TextView>());
            // Called after applyCardAndTexts so the secondary colour replaces the colour that call
            // set on the title.
            title.setTextColor(themer.secondaryColor());
        }
    }

    /**
     * Row with a tinted icon, a title and a tinted more button.
     */
    public class ItemViewHolder extends ProfileViewHolder {
        public final TextView title;
        public final ImageView thumbnail;
        public final ImageView moreButton;

        public ItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            thumbnail = (ImageView) view.findViewById(org.rics.india.R.id.image);
            moreButton = (ImageView) view.findViewById(R.id.more_button);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(itemView, Arrays.asList(title), new ArrayList<TextView>());
            moreButton.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.faqs_more, themer.secondaryColor()));
        }
    }

    /**
     * Fields are public and mutable because DocumentClickListener and DownloadCallback read and
     * update them.
     */
    public class DocumentViewHolder extends ProfileViewHolder {
        public AdditionalField document;
        public TextView title;
        public ImageView thumbnail;
        /**
         * Hides the base holder's itemView and is set to the same view in the constructor.
         */
        public View itemView;
        public View container;
        public ProgressBar progress;
        public View progressContainer;
        public final ImageView moreButton;

        public DocumentViewHolder(View view) {
            super(view);
            this.itemView = view;
            container = itemView.findViewById(R.id.container);
            thumbnail = (ImageView) itemView.findViewById(org.rics.india.R.id.image);
            title = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            this.progress = (ProgressBar) itemView.findViewById(R.id.progress);
            this.progressContainer = itemView.findViewById(R.id.progress_container);
            this.moreButton = (ImageView) itemView.findViewById(R.id.more_button);
            // Replaces the dispatching listener set by the ProfileViewHolder constructor, since a
            // view holds one click listener; document rows are therefore handled only by
            // DocumentClickListener.
            itemView.setOnClickListener(new DocumentClickListener(this, ProfileAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            // The theme is applied to the inner container, not to the whole row.
            themer.applyCardAndTexts(container, Arrays.asList(title), new ArrayList<TextView>());
            moreButton.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.faqs_more, themer.secondaryColor()));
        }

        /**
         * Opens the store page of a PDF viewer app; if nothing can handle the link, nothing
         * further happens.
         */
        private void openPdfInStore() {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
            }
        }

        void openPdf(File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is shared through a content URI from FileUtils, typed as a PDF.
            intent.setDataAndType(FileUtils.getContentUri(context, file), "application/pdf");
            // The read grant lets the viewer app open the URI; the no-history flag keeps the
            // viewer out of the back stack once left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can view PDFs, the user is told to install one and the store page is
                // offered.
                Toaster.show(context, labels.getString("additionalUserField.message.install_pdf_viewer"));
                openPdfInStore();
            }
        }
    }

    /**
     * Section header styled with the theme's primary card colours.
     */
    public class HeaderViewHolder extends io.aida.plato.base.BaseViewHolder {
        public final TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyPrimaryCardAndTexts(itemView, Arrays.asList(title), new ArrayList<TextView>());
        }
    }

    /**
     * Base of every row holder; its constructor attaches one listener that chooses the action from
     * the bound item's type.
     */
    public abstract class ProfileViewHolder extends io.aida.plato.base.BaseViewHolder {
        public AdditionalField item;

        public ProfileViewHolder(View view) {
            super(view);

            // The item is read at click time, and each type is tested in its own if, so a type
            // that matches none, such as the credits text row, does nothing.
            view.setOnClickListener(clickedView -> {
                // Sign out, login and language open no screen here; each hands an event object
                // carrying the session to de.greenrobot.event.EventBus.getDefault().
                if (item.getType() == itemTypes.getSignOutType()) {
                    de.greenrobot.event.EventBus.getDefault().post(new SignOutClickEvent(session));
                }

                if (item.getType() == itemTypes.getLoginType()) {
                    de.greenrobot.event.EventBus.getDefault().post(new LoginClickEvent(session));
                }

                if (item.getType() == itemTypes.getLanguageType()) {
                    de.greenrobot.event.EventBus.getDefault().post(new LevelHolder(session));
                }

                if (item.getType() == itemTypes.getProfileType()) {
                    // Profile, chat, activity log, QR code and settings rows each start their
                    // modal activity with the session under "level".
                    Intent intent = new Intent(context, EditProfileModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getChatType()) {
                    Intent intent = new Intent(context, ConversationsModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getActivityLogType()) {
                    Intent intent = new Intent(context, ActivityLogModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getCalendarType()) {
                    Intent intent = new Intent(context, MyCalendarModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    // The calendar modal also receives these two flags set to true.
                    builder.put("my_calendar_mode", true);
                    builder.put("compressed_mode", true);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getQrCodeType()) {
                    Intent intent = new Intent(context, MyQrCodeModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getSettingsType()) {
                    Intent intent = new Intent(context, SettingsModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", session);
                    builder.apply();

                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getTermsOfServiceType()) {
                    // The URL comes from the organisation cached when the adapter was built.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getLegalLinks().getTermsUrl()));
                    context.startActivity(intent);
                }

                if (item.getType() == itemTypes.getPrivacyPolicyType()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getLegalLinks().getPrivacyPolicyUrl()));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Non-static inner class, so each instance is bound to the ProfileAdapter that created it and
     * reaches its fields.
     */
    public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {
        private final ThemeStyler themer;
        private final LayoutInflater inflater;
        private final FeatureList badges;
        OrganisationKey session;
        Context context;
        // Enclosing adapter, reached from the badge click callbacks
        final ProfileAdapter profileAdapter = ProfileAdapter.this;

        public BadgeAdapter(Context context, FeatureList badges, OrganisationKey session) {
            this.context = context;
            this.badges = badges;
            this.session = session;
            this.inflater = LayoutInflater.from(this.context);
            // Each badge adapter builds its own ThemeStyler for the session.
            this.themer = new ThemeStyler(this.context, session);
        }

        // Binds a badge
        @Override
        public void onBindViewHolder(BadgeViewHolder holder, int position) {
            Speaker badge = badges.get(position);
            holder.badge = badge;
            // Picasso loads the badge image into the view asynchronously.
            com.squareup.picasso.Picasso.get().load(badge.getImageUrl()).into(holder.image);
        }

        // Creates a badge holder
        @Override
        public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // One layout serves every badge, whatever the second argument holds.
            View view = this.inflater.inflate(R.layout.user_badge_item, parent, false);
            return new BadgeViewHolder(view);
        }

        // Number of badges
        @Override
        public int getItemCount() {
            return badges.size();
        }

        /**
         * Holds the badge last bound, which BadgeClickListener reads when the image is tapped.
         */
        public class BadgeViewHolder extends io.aida.plato.base.BaseViewHolder {
            private final View itemView;
            public final ImageView image;
            private final RelativeLayout card;
            public Speaker badge;

            public BadgeViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                image = (ImageView) this.itemView.findViewById(org.rics.india.R.id.image);
                card = (RelativeLayout) this.itemView.findViewById(R.id.profile_card);
                // The listener sits on the image, not on the card, and reads the badge at click
                // time.
                image.setOnClickListener(new BadgeClickListener(this, BadgeAdapter.this));
                applyTheme();
            }

            public void applyTheme() {
                themer.applyCardColor(card);
            }
        }
    }
}
