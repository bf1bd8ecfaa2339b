/*
 * Binds attendees to card rows in a RecyclerView and filters them by name. It keeps the full list
 * it was given and a separate visible list that every row count and bind reads. filter rebuilds
 * the visible list from the full list, while setUsers replaces only the visible list, so the next
 * filter call starts from the constructor's list again. Each view holder attaches a
 * CardClickListener that reads the package-private level, context and userCallback fields. The
 * listener then either reports the tapped attendee or opens a modal through the holder.
 */
package io.aida.plato.activities.connects;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.Arrays;

import org.rics.india.R;

public class UserCardAdapter extends RecyclerView.Adapter<UserCardAdapter.UserViewHolder> {

    private final LayoutInflater inflater;
    private final AttendeeArrayList allUsers;
    /**
     * Starts as users.copy() in the constructor; getItemCount and onBindViewHolder read only this
     * list, never allUsers.
     */
    private AttendeeArrayList visibleUsers;
    OrganisationKey level;
    Context context;
    /**
     * May be null; when it is set, CardClickListener passes taps to it instead of opening any
     * screen.
     */
    Callback<Attendee> userCallback;

    private final ThemeStyler styler;
    private AvatarLoader avatarLoader;

    public UserCardAdapter(Context context, AttendeeArrayList users, OrganisationKey level, Callback<Attendee> userCallback) {
        this.context = context;
        this.allUsers = users;
        this.visibleUsers = users.copy();
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.userCallback = userCallback;
        styler = new ThemeStyler(context, level);
        avatarLoader = new AvatarLoader();
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // The position indexes visibleUsers, so it must be below getItemCount() for the list as it
        // stands now.
        Attendee user = visibleUsers.get(position);

        // The holder stores the attendee so that taps and openUserModal act on the row most
        // recently bound, since holders are reused across positions.
        holder.user = user;
        holder.nameText.setText(user.getFullName());

        avatarLoader.load(holder.avatarView, user.getPhotoUrl(), user.getFirstName());

        // Each optional line sets its visibility in both branches, because a recycled holder would
        // otherwise keep the previous attendee's state.
        if (StringUtils.isNotEmpty(user.getStatus())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(user.getStatus());
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getDesignation())) {
            holder.designationText.setVisibility(View.VISIBLE);
            holder.designationText.setText(user.getDesignation());
        } else {
            holder.designationText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getCompany())) {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.companyText.setText(user.getCompany());
        } else {
            holder.companyText.setVisibility(View.GONE);
        }

        // Only the last row hides its separator: with three visible users, position 2 equals
        // getItemCount() - 1 and gets GONE, while positions 0 and 1 show it.
        if (position == getItemCount() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.user_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return visibleUsers.size();
    }

    /**
     * Only the visible list changes; allUsers keeps the constructor's list, so a later filter call
     * discards the users passed here.
     */
    public void setUsers(AttendeeArrayList users) {
        this.visibleUsers = users;
        notifyDataSetChanged();
    }

    public void filter(String searchTerm) {
        // An empty search term restores the whole list; any other term keeps only the names that
        // allUsers.filterByName matches.
        if (StringUtils.isEmpty(searchTerm)) {
            this.visibleUsers = allUsers.copy();
        } else {
            this.visibleUsers = allUsers.filterByName(searchTerm);
        }
        notifyDataSetChanged();
    }


    public class UserViewHolder extends BaseViewHolder {

        public final TextView nameText;
        private final View separator;
        public final TextView statusText;
        public final TextView designationText;
        public final TextView companyText;
        public final AvatarView avatarView;
        private final View itemView;
        public Attendee user;

        public UserViewHolder(View parent) {
            super(parent);
            itemView = parent;
            nameText = (TextView) itemView.findViewById(R.id.name);
            separator = itemView.findViewById(R.id.seperator);
            statusText = (TextView) itemView.findViewById(R.id.status);
            designationText = (TextView) itemView.findViewById(R.id.designation);
            companyText = (TextView) itemView.findViewById(R.id.company);
            avatarView = (AvatarView) itemView.findViewById(org.rics.india.R.id.image);
            // One listener is created per holder, not per bind; it reads holder.user at tap time,
            // so it follows whatever row the holder currently shows.
            itemView.setOnClickListener(new CardClickListener(this, UserCardAdapter.this));
            applyStyle();
        }

        final void openUserModal() {
            Intent intent = new Intent(context, UserModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            // The attendee goes into the intent as the string from its toString, under the key
            // user, together with the level.
            intentBuilder.put("user", user.toString());
            intentBuilder.apply();
            context.startActivity(intent);
        }


        public void applyStyle() {
            // Status, designation and company are passed in the first text list and the name alone
            // in the second, so the styler can treat the name differently.
            styler.applyCardAndTexts(itemView, Arrays.asList(statusText, designationText, companyText), Arrays.asList(nameText));
            styler.applyGradientBackground(separator);
        }
    }
}
