/*
 * Feeds a chat thread into a RecyclerView, showing each ConnectMessage as a bubble. A message goes
 * on the right when its user id matches the attendee identity stored for the organisation level,
 * and on the left otherwise. The message list is held by reference and grows in place through
 * addMessage, which notifies only the inserted last row. Timestamps are shown as relative phrases
 * in the level's locale, and getLatestCursor derives a paging cursor from the last message's time.
 * Bubble and text colours come from the level's theme once per view holder, when it is created.
 */
package io.aida.plato.activities.connects;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.model.ConnectMessageList;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.rics.india.R;

import org.ocpsoft.prettytime.PrettyTime;

public class ConnectMessageAdapter extends RecyclerView.Adapter<ConnectMessageAdapter.MessageViewHolder> {

    private final ConnectMessageList messages;
    private final LayoutInflater inflater;
    private final Context context;
    private final ThemeStyler styleHelper;
    private final String currentUserId;
    private final PrettyTime dateFormatter;

    /**
     * The locale, theme and current user id are resolved once here for the given level and kept in
     * final fields, so later preference changes are not picked up by this instance.
     */
    public ConnectMessageAdapter(Context context, ConnectMessageList messages, OrganisationKey level) {
        this.dateFormatter = new PrettyTime();
        this.dateFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, level));
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.styleHelper = new ThemeStyler(context, level);
        this.currentUserId = AppPreferences.getAttendeeIdentity(context, level);
    }

    /**
     * Uses the last element of the list, converts its time to whole seconds and adds one. For
     * example, 1,700,000,000,999 ms becomes 1700000000 + 1, giving "1700000001". An empty list
     * gives the empty string.
     */
    public String getLatestCursor() {
        if (this.messages.size() > 0) {
            Date date = this.messages.get(this.messages.size() - 1).getTime();
            Long updated = date.getTime()/1000 + 1;
            return updated.toString();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ConnectMessage message = messages.get(position);
        // If the stored attendee identity is null, equals returns false and the message is drawn
        // on the left.
        if (message.getUserId().equals(this.currentUserId)) {
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.leftContainer.setVisibility(View.GONE);
            holder.message = message;
            holder.rightMessage.setText(message.getText());
            holder.rightTime.setText(this.dateFormatter.format(message.getTime()));
        }
        else {
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.rightContainer.setVisibility(View.GONE);
            holder.message = message;
            holder.leftMessage.setText(message.getText());
            holder.leftTime.setText(this.dateFormatter.format(message.getTime()));
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.connect_message_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Mutates the same list that was passed to the constructor, then notifies only the new last
     * position instead of the whole data set.
     */
    public void addMessage(ConnectMessage message) {
        this.messages.add(message);
        this.notifyItemInserted(messages.size() - 1);
    }

    public class MessageViewHolder extends BaseViewHolder {

        private final View itemView;
        public final TextView rightMessage;
        public final TextView rightTime;
        private final View rightContainer;
        public final TextView leftMessage;
        public final TextView leftTime;
        private final View leftContainer;
        public ConnectMessage message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rightMessage = this.itemView.findViewById(R.id.message_right);
            rightTime = this.itemView.findViewById(R.id.time_right);
            rightContainer = this.itemView.findViewById(R.id.right_container);
            leftMessage = this.itemView.findViewById(R.id.message_left);
            leftTime = this.itemView.findViewById(R.id.time_left);
            leftContainer = this.itemView.findViewById(R.id.left_container);
            applyBubbleColors();
        }

        /**
         * Runs once per holder from its constructor. The casts require both container backgrounds
         * in the item layout to be GradientDrawables, and both sides get the same card colour.
         */
        public void applyBubbleColors() {
            List<TextView> textViews = Arrays.asList(rightMessage, rightTime, leftMessage, leftTime);
            styleHelper.applyCardTextColors(textViews);
            GradientDrawable rightDrawable = (GradientDrawable) rightContainer.getBackground();
            rightDrawable.setColor(styleHelper.cardColor());
            GradientDrawable leftDrawable = (GradientDrawable) leftContainer.getBackground();
            leftDrawable.setColor(styleHelper.cardColor());
        }
    }
}
