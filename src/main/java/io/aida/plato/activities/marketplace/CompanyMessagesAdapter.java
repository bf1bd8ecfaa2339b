/*
 * Binds a CompanyMessageList to a RecyclerView, one company_message_item row per message. Each row
 * shows the subject, the body, a sender-to-company line, and two avatars. Each MessageViewHolder
 * looks up its views once, styles them through the shared ThemeStyler and installs a
 * MessageItemClickListener. onBindViewHolder stores the bound message on the holder, and that
 * listener reads it together with the adapter's context and level to open the message's own
 * screen.
 */
package io.aida.plato.activities.marketplace;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.model.CompanyMessageList;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Rows are bound by position straight from messages, so item count and indices always agree with
 * that one list.
 */
public class CompanyMessagesAdapter extends RecyclerView.Adapter<CompanyMessagesAdapter.MessageViewHolder> {
  private final LayoutInflater inflater;
  private final CompanyMessageList messages;
  private final ThemeStyler viewStyler;
  private final AvatarLoader avatarLoader;
  /**
   * Package-private so that MessageItemClickListener can start the message activity from this
   * context.
   */
  Context context;
  /**
   * Package-private because MessageItemClickListener forwards this level into the intent it
   * builds.
   */
  OrganisationKey level;

  public CompanyMessagesAdapter(Context context, CompanyMessageList messages, OrganisationKey level) {
    this.messages = messages;
    this.level = level;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    // A single styler and a single avatar loader are shared by all holders rather than being
    // created per row.
    this.viewStyler = new ThemeStyler(context, level);
    this.avatarLoader = new AvatarLoader();
  }

  @Override
  public CompanyMessagesAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    return new CompanyMessagesAdapter.MessageViewHolder(this.inflater.inflate(R.layout.company_message_item, parent, false));
  }

  @Override
  public void onBindViewHolder(CompanyMessagesAdapter.MessageViewHolder holder, int position) {
    CompanyMessage message = this.messages.get(position);
    // This is stored on the holder because the click listener reads it, so after recycling a tap
    // opens the message most recently bound to that row.
    holder.message = message;
    holder.subjectText.setText(message.getSubject());
    holder.messageText.setText(message.getMessage());
    // The person line is built as "<user full name> to <company name>".
    holder.personText.setText(message.getUser().getFullName() + " to " + message.getCompany().getName());
    Attendee user = message.getUser();
    // The loader receives the photo URL and first name for the sender, and below it the logo URL
    // and name for the company.
    this.avatarLoader.load(holder.personAvatar, user.getPhotoUrl(), user.getFirstName());
    this.avatarLoader.load(holder.companyAvatar, message.getCompany().getLogoUrl(), message.getCompany().getName());
  }

  @Override
  public int getItemCount() {
    return this.messages.size();
  }


  /**
   * This is an inner class, not a static one, so it can use the adapter's viewStyler and pass the
   * enclosing adapter to its click listener.
   */
  public class MessageViewHolder extends BaseViewHolder {
    public CompanyMessage message;
    public final TextView subjectText;
    public final TextView messageText;
    public final TextView personText;
    private final View cardView;
    public final AvatarView personAvatar;
    public final AvatarView companyAvatar;

    public MessageViewHolder(View itemView) {
      super(itemView);
      this.subjectText = itemView.findViewById(R.id.subject);
      this.messageText = itemView.findViewById(R.id.message);
      this.personText = itemView.findViewById(R.id.person);
      this.cardView = itemView.findViewById(R.id.card);
      this.personAvatar = (AvatarView) itemView.findViewById(R.id.profile_image);
      this.companyAvatar = itemView.findViewById(R.id.company_image);
      // The listener is installed once per holder, and it reads holder.message at tap time rather
      // than capturing a message now.
      itemView.setOnClickListener(new MessageItemClickListener(MessageViewHolder.this, CompanyMessagesAdapter.this));
      // Styles are applied once when the holder is created, not on each bind, because they do not
      // depend on the bound message.
      this.applyStyles();
    }

    public void applyStyles() {
      // The card and three text views are styled, and an empty list is passed as the second group.
      CompanyMessagesAdapter.this.viewStyler.applyCardAndTexts(this.cardView, Arrays.asList(new TextView[]{this.personText, this.messageText, this.subjectText}), new ArrayList());
    }
  }
}
