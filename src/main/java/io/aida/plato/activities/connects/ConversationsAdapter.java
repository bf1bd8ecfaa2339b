package io.aida.plato.activities.connects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ConversationItem;
import io.aida.plato.model.ConversationsList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Binds the conversations list to rows; ConversationItemClickListener routes taps by the item's
 * exact class.
 */
public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ConversationViewHolder>{
    private final ThemeStyler styler;
    private final Site currentUser;
    private final LayoutInflater inflater;
    private final ConversationsList conversations;
    OrganisationKey level;
    final Context context;

    public ConversationsAdapter(Context context, ConversationsList conversations, OrganisationKey level) {
        this.context = context;
        this.conversations = conversations;
        this.level = level;
        inflater = LayoutInflater.from(context);
        styler = new ThemeStyler(context, level);
        // The cached organisation is read once here. Its logo serves as the avatar for rows with
        // no other attendee.
        currentUser = new OrganisationRepository(context , level).getCachedOrganisation();
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        ConversationItem conversation = conversations.get(position);
        holder.conversation = conversation;
        // The other attendee is resolved relative to the signed-in identity; it may be null.
        Attendee user = conversation.getOtherAttendee(AppPreferences.getAttendeeIdentity(context, level));
        holder.user = user;
        if (conversation.getUnreadCount() > 0) {
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setText(String.valueOf(conversation.getUnreadCount()));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            holder.unreadText.setVisibility(View.INVISIBLE);
        }
        if (user != null) {
            holder.nameText.setText(user.getFullName());
            holder.statusText.setText(user.getStatus());
            if (StringUtils.isNotBlank(user.getPhotoUrl())) {
                Picasso.get().load(user.getPhotoUrl()).into(holder.avatarImage);
            } else {
                Picasso.get().load(R.drawable.profile_default).into(holder.avatarImage);
            }

        } else {
            // With no other attendee, the row shows the organisation logo and the item's own
            // title.
            Picasso.get().load(currentUser.getBranding().getLogoUrl()).into(holder.avatarImage);

            holder.nameText.setText(conversation.getTitle());
        }
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.conversations_item, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Replaces the first item with the same id in place. A null item or an id not in the list
     * changes nothing.
     */
    public void replaceItem(ConversationItem conversation) {
        if (conversation == null) return;
        int index = -1;
        for (int i = 0; i < conversations.size(); i++) {
            if (conversation.getId().equals(conversations.get(i).getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            conversations.set(index, conversation);
            this.notifyItemChanged(index);
        }
    }

    public class ConversationViewHolder extends BaseViewHolder {
        public final TextView nameText;
        public final TextView unreadText;
        public final TextView statusText;
        public final ImageView avatarImage;
        private final View rootView;
        public ConversationItem conversation;
        public Attendee user;

        public ConversationViewHolder(View view) {
            super(view);
            this.rootView = view;
            nameText = (TextView) this.rootView.findViewById(R.id.name);
            statusText = (TextView) this.rootView.findViewById(R.id.status);
            avatarImage = (ImageView) this.rootView.findViewById(org.rics.india.R.id.image);
            unreadText = (TextView) this.rootView.findViewById(R.id.unread);

            // Styling and the listener are set once per holder. The listener reads
            // holder.conversation at click time, so it always follows whichever row is currently
            // bound.
            styleViews();
            view.setOnClickListener(new ConversationItemClickListener(this, ConversationsAdapter.this));
        }

        public void styleViews() {
            styler.applyCardAndTexts(rootView, Arrays.asList(nameText, statusText), new ArrayList());
            styler.applyCardAndTexts(unreadText, Arrays.asList(unreadText), new ArrayList());
        }
    }
}
