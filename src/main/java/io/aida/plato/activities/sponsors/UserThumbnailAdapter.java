/*
 * Shows attendees as avatar thumbnails in a RecyclerView. Both the rows and the count come from
 * users, the list returned by copy() on the collection passed in. Each bind loads the avatar from
 * the attendee's photo URL and first name. Each holder themes its card once and attaches a
 * UserClickListener that opens that attendee's modal.
 */
package io.aida.plato.activities.sponsors;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.avatar.AvatarLoader;

import org.rics.india.R;

public class UserThumbnailAdapter extends RecyclerView.Adapter<UserThumbnailAdapter.UserViewHolder> {

    private final LayoutInflater inflater;
    private final AttendeeArrayList userCollection;
    private final ThemeStyler themeHelper;
    private final AvatarLoader avatarLoader;
    /**
     * Set once in the constructor from userCollection.copy(). Binding and counting both read this
     * list.
     */
    private AttendeeArrayList users;
    Context context;
    /**
     * Package-private so UserClickListener can send it as the "level" extra. It also keys the
     * theme styler.
     */
    OrganisationKey featureContext;

    public UserThumbnailAdapter(Context context, AttendeeArrayList userCollection, OrganisationKey featureContext) {
        this.context = context;

        this.userCollection = userCollection;
        users = userCollection.copy();

        this.featureContext = featureContext;
        inflater = LayoutInflater.from(context);
        themeHelper = new ThemeStyler(context, featureContext);
        avatarLoader = new AvatarLoader();
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final Attendee user = users.get(position);

        // Stored on the holder so the click listener opens this attendee.
        holder.user = user;
        avatarLoader.load(holder.avatar, user.getPhotoUrl(), user.getFirstName());
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.user_thumbnail_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Count and bind both read users, so every position passed to onBindViewHolder is in
        // range.
        return users.size();
    }

    public class UserViewHolder extends BaseViewHolder {
        private final View itemView;
        private final RelativeLayout profileCard;
        public final AvatarView avatar;
        public Attendee user;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = (AvatarView) this.itemView.findViewById(org.rics.india.R.id.image);
            profileCard = (RelativeLayout) this.itemView.findViewById(R.id.profile_card);
            // The listener is created once per holder and reads holder.user when tapped.
            this.itemView.setOnClickListener(new UserClickListener(this, UserThumbnailAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            themeHelper.applyCardColor(profileCard);
        }
    }

}
