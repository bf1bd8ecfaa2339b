/*
 * Binds a list of contact notes to card views in a RecyclerView. The constructor copies the list
 * once and prepares the hot, warm and cold tag colours and tinted icons, so each bind only looks
 * them up. onBindViewHolder fills the name, the avatar and the optional status, designation and
 * company lines from the note's attendee. It also hides the separator on the last row and shows a
 * coloured tag for categories 1 to 3. Each view holder keeps its bound note, and a tap on the card
 * opens the add-contact modal with that note, the level and the feature id.
 */
package io.aida.plato.activities.my_contacts;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Note;
import io.aida.plato.model.NoteList;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.Arrays;

import org.rics.india.R;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * The list as passed in; rows are drawn from the list in contacts instead.
     */
    private final NoteList contactList;

    private OrganisationKey level;

    private final LayoutInflater inflater;
    private Context context;

    private String featureId;

    private StringResolver stringResolver;

    private final ThemeStyler theme;

    /**
     * Result of contacts.copy(). Both getItemCount and onBindViewHolder read positions from this
     * list, not from contactList.
     */
    private NoteList contacts;

    /**
     * Tag colours for category 1 (hot), 2 (warm) and 3 (cold), parsed through the theme once in
     * the constructor.
     */
    private final int hotColor;
    private final int coldColor;
    private final int warmColor;

    /**
     * Tag icons tinted with the matching colour and built once, so binding never re-tints a bitmap
     * per row.
     */
    private final Bitmap hotIcon;
    private final Bitmap coldIcon;
    private final Bitmap warmIcon;
    /**
     * Loads each row's avatar from the attendee's photo URL, with the first name passed alongside.
     */
    private AvatarLoader avatarLoader;

    public ContactsAdapter(Context context, NoteList contacts, OrganisationKey level,
                           String featureId, StringResolver stringResolver) {
        this.context = context;
        this.contactList = contacts;
        this.contacts = contacts.copy();
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.featureId = featureId;
        this.stringResolver = stringResolver;

        // The theme must exist before the colours are parsed through it, and the colours must
        // exist before the icons below are tinted with them.
        theme = new ThemeStyler(context, level);
        avatarLoader = new AvatarLoader();

        hotColor = theme.parseColor("#e74c3c");
        warmColor = theme.parseColor("#f1c40f");
        coldColor = theme.parseColor("#2980b9");

        hotIcon = ImageUtils.tintedBitmap(context, R.drawable.hot_filled, hotColor);
        warmIcon = ImageUtils.tintedBitmap(context, R.drawable.warm_filled, warmColor);
        coldIcon = ImageUtils.tintedBitmap(context, R.drawable.cold_filled, coldColor);

    }


    /**
     * Every optional view has its visibility set on every bind, because a recycled holder keeps
     * whatever its previous row left behind.
     */
    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        // The position indexes the copied list; the note's user supplies every displayed field.
        final Note note = contacts.get(position);
        final Attendee contact = note.getUser();

        // Stores the bound note on the holder, so a tap opens the row currently shown rather than
        // the row this recycled view first displayed.
        holder.contact = note;

        holder.nameView.setText(contact.getFullName());
        avatarLoader.load(holder.avatarView, contact.getPhotoUrl(), contact.getFirstName());

        // A blank value hides its line with GONE instead of leaving an empty, space-taking text
        // view; the same rule applies to designation and company below.
        if (StringUtils.isNotBlank(contact.getStatus())) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(contact.getStatus());
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contact.getDesignation())) {
            holder.designationView.setVisibility(View.VISIBLE);
            holder.designationView.setText(contact.getDesignation());
        } else {
            holder.designationView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contact.getCompany())) {
            holder.companyView.setVisibility(View.VISIBLE);
            holder.companyView.setText(contact.getCompany());
        } else {
            holder.companyView.setVisibility(View.GONE);
        }

        // Only the last row hides its separator. With 5 contacts, position 4 gets none and
        // positions 0 to 3 show one.
        if (position == (contacts.size() - 1)) {
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

        // The tag is reset to visible first because a recycled holder may have hidden it. Only
        // categories 1, 2 and 3 keep it shown; any other value hides it again.
        holder.tagContainer.setVisibility(View.VISIBLE);
        if (note.getCategory() == 1) {
            // The container background is cast to GradientDrawable so its fill can be recoloured.
            // The layout's background must be such a drawable, or this cast throws.
            GradientDrawable tagCard = (GradientDrawable) holder.tagContainer.getBackground();
            tagCard.setColor(hotColor);
            holder.tagImageView.setImageBitmap(hotIcon);
            holder.tagTitleView.setText(stringResolver.getString("my_contacts.labels.hot"));
        } else if (note.getCategory() == 2) {
            GradientDrawable tagCard = (GradientDrawable) holder.tagContainer.getBackground();
            tagCard.setColor(warmColor);
            holder.tagImageView.setImageBitmap(warmIcon);
            holder.tagTitleView.setText(stringResolver.getString("my_contacts.labels.warm"));
        } else if (note.getCategory() == 3) {
            GradientDrawable tagCard = (GradientDrawable) holder.tagContainer.getBackground();
            tagCard.setColor(coldColor);
            holder.tagImageView.setImageBitmap(coldIcon);
            holder.tagTitleView.setText(stringResolver.getString("my_contacts.labels.cold"));
        } else {
            holder.tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The card is inflated with attachToRoot false, so RecyclerView attaches it itself while
     * parent still supplies the layout params.
     */
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.my_contact_card, parent, false));
    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Holds one card's views, looked up once per inflated card, plus the note last bound to it.
     */
    public class ContactViewHolder extends BaseViewHolder {

        private final View itemView;

        public final TextView nameView;
        public final TextView statusView;
        public final TextView designationView;
        public final TextView companyView;

        public final AvatarView avatarView;

        /**
         * Set by onBindViewHolder and read by openAddContact; null until the first bind.
         */
        public Note contact;

        private final View separatorView;
        private final RelativeLayout tagContainer;
        private final View tagCardView;
        private final ImageView tagImageView;
        private final TextView tagTitleView;

        public ContactViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            nameView = (TextView) this.itemView.findViewById(R.id.name);
            statusView = (TextView) this.itemView.findViewById(R.id.status);
            designationView = (TextView) this.itemView.findViewById(R.id.designation);
            companyView = (TextView) this.itemView.findViewById(R.id.company);
            avatarView = (AvatarView) this.itemView.findViewById(R.id.image);

            separatorView = this.itemView.findViewById(R.id.card_separator);

            tagContainer = (RelativeLayout) this.itemView.findViewById(R.id.tag_container);
            tagCardView = this.itemView.findViewById(R.id.tag_image_card);
            tagImageView = (ImageView) this.itemView.findViewById(R.id.tag_image);
            tagTitleView = (TextView) this.itemView.findViewById(R.id.tag_title);

            // The listener calls back into this holder, so a click uses whatever contact the
            // holder has at tap time.
            this.itemView.setOnClickListener(
                    new ContactCardClickListener(
                            this,
                            ContactsAdapter.this
                    )
            );

            // Theme styling is applied once at creation. Binding later changes only the tag fill,
            // icon and text, not this styling.
            applyTheme();
        }

        /**
         * Starts AddContactModalActivity with the level, the bound note's toString() text and the
         * feature id, calling apply on the builder before startActivity.
         */
        final void openAddContact() {
            Intent intent = new Intent(context, AddContactModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);

            builder.put("level", level);
            builder.put("contact", contact.toString());
            builder.put("feature_id", featureId);

            builder.apply();
            context.startActivity(intent);
        }

        /**
         * Lets the theme style the card, with status, designation and company in the first text
         * list and the name and tag title in the second. It then paints the separator and the tag
         * image card.
         */
        public void applyTheme() {

            theme.applyCardAndTexts(
                    itemView,
                    Arrays.asList(
                            new TextView[]{
                                    statusView,
                                    designationView,
                                    companyView,
                            }
                    ),
                    Arrays.asList(
                            new TextView[]{
                                    nameView,
                                    tagTitleView
                            }
                    )
            );

            // Set after applyCardAndTexts, so this colour replaces whatever that call gave the tag
            // title.
            tagTitleView.setTextColor(theme.fallbackColor9());
            separatorView.setBackgroundColor(theme.textOnCardColor());

            GradientDrawable tagCard = (GradientDrawable) tagCardView.getBackground();
            tagCard.setColor(theme.fallbackColor9());
        }
    }
}
