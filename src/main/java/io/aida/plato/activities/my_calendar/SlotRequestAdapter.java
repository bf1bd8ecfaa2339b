/*
 * Shows a list of appointment requests as themed cards and opens a confirmation screen when a card
 * is tapped. The constructor builds the theme styler, the string resolver and two tinted status
 * icons from the level. onCreateViewHolder inflates one card per row and onBindViewHolder fills it
 * from the AppointmentList by position. The tap handler in the inner view holder reads the
 * appointment stored at bind time and passes it, with the level and user, to
 * ConfirmMeetingModalActivity.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class SlotRequestAdapter extends RecyclerView.Adapter<SlotRequestAdapter.SlotRequestViewHolder> {
    private final AppointmentList slotRequests;
    private final LayoutInflater inflater;
    private OrganisationKey level;
    private final ThemeStyler themer;
    private final Bitmap okIcon;
    private final Bitmap pendingIcon;
    private Activity activity;
    private Attendee user;
    protected StringResolver translator;

    public SlotRequestAdapter(Activity activity, OrganisationKey level, Attendee user, AppointmentList slotRequests) {
        this.level = level;
        this.user = user;
        this.slotRequests = slotRequests;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        themer = new ThemeStyler(activity, level);
        translator = new StringResolver(activity, level);
        // Both status bitmaps are tinted once here with the theme's secondary colour and shared by
        // every row, so binding a row never builds or tints a bitmap.
        okIcon = ImageUtils.tintedBitmap(activity, R.drawable.modal_ok, themer.secondaryColor());
        pendingIcon = ImageUtils.tintedBitmap(activity, R.drawable.pending_black, themer.secondaryColor());
    }

    @Override
    public SlotRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotRequestViewHolder(inflater.inflate(R.layout.slot_request, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotRequestViewHolder holder, int position) {
        holder.slotRequest = slotRequests.get(position);
        // Only status 0 counts as pending; any other value, such as 1 or 2, takes the confirmed
        // branch with the ok icon.
        if (holder.slotRequest.getStatus() == 0) {
            // The title is two lines: the formatted start date, a CRLF break, then the translated
            // status label.
            holder.titleView.setText(DateUtils.formatDate(holder.slotRequest.getStart())
                    + "\r\n" + translator.getString("appointment.labels.appointment_requested"));
            holder.statusIcon.setImageBitmap(pendingIcon);
        } else {
            holder.titleView.setText(DateUtils.formatDate(holder.slotRequest.getStart())
                    + "\r\n" + translator.getString("appointment.labels.appointment_confirmed"));
            holder.statusIcon.setImageBitmap(okIcon);
        }
    }

    @Override
    public int getItemCount() {
        return slotRequests.size();
    }

    /**
     * The holder keeps the appointment it last displayed because onBindViewHolder overwrites
     * slotRequest on every bind, so a tap always acts on the row's current item. The theme is
     * applied once when the holder is created, not on each bind.
     */
    public class SlotRequestViewHolder extends BaseViewHolder implements View.OnClickListener {
        public View itemView;
        public TextView titleView;
        public ImageView statusIcon;
        public Appointment slotRequest;

        public SlotRequestViewHolder(View slotView) {
            super(slotView);
            this.itemView = slotView;
            titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            statusIcon = (ImageView) itemView.findViewById(R.id.meeting_status_icon);
            this.itemView.setOnClickListener(this);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(itemView, Arrays.asList(titleView), new ArrayList<>());
        }

        @Override
        public void onClick(View v) {
            // The user and the appointment travel as their string forms, and level is passed as
            // is. The hosting activity is finished right after the start, so going back from the
            // confirmation screen does not return to this list.
            Intent intent = new Intent(activity, ConfirmMeetingModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("user",  user.toString());
            intentBuilder.put("slot_request",  slotRequest.toString());
            intentBuilder.apply();
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
