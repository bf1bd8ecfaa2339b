/*
 * Shows one attendee's profile card and their appointment requests in a vertical list. onCreate
 * parses the user and the request list from the fragment arguments. onLoadContent applies the
 * gradient background and looks up the views, and onRefreshContent themes the profile card.
 * setupViews then calls populate, which fills the card and attaches a SlotRequestAdapter, and
 * shows the content.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class UserSlotsFragment extends BaseStarterFragment {
    private TextView nameView;
    private View profileCard;
    private ImageView profileImage;
    private RecyclerView slotList;
    private LinearLayoutManager layoutManager;
    private SlotRequestAdapter adapter;
    private Attendee user;
    private AppointmentList slotRequests;

    /**
     * Needs user and slotRequests from onCreate and the views found in onLoadContent, so it must
     * run after both.
     */
    private void populate() {
        // Any non-empty photo URL is loaded into the image; a null or empty one falls back to the
        // bundled default profile picture.
        if (StringUtils.isNotEmpty(user.getPhotoUrl())) {
            Picasso.get().load(user.getPhotoUrl()).into(profileImage);
        } else {
            Picasso.get().load(R.drawable.profile_default).into(profileImage);
        }

        nameView.setText(user.getFullName());
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new SlotRequestAdapter(getActivity(), level, user, slotRequests);
        slotList.setLayoutManager(layoutManager);
        slotList.setHasFixedSize(false);
        // The adapter is passed through the base fragment's createAdapter before being attached,
        // and the list itself is configured by RecyclerViewUtils afterwards.
        slotList.setAdapter(createAdapter(adapter));
        RecyclerViewUtils.configure(slotList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slots_with_user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Both arguments "user" and "slot_requests" must be present as serialised strings. They
        // are parsed once per fragment creation, so later changes to the arguments are not picked
        // up.
        user = new Attendee(JsonUtils.parseObject(arguments.getString("user")));
        slotRequests = new AppointmentList(JsonUtils.parseArray(arguments.getString("slot_requests")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected void setupViews() {
        populate();
        showContent();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        onShow();
    }

    @Override
    public void onLoadContent() {
        // The four views are looked up here and kept in fields for populate and onRefreshContent,
        // which both read them.
        levelHelper.applyGradientBackground(getView());
        profileCard = getView().findViewById(R.id.profile_card);
        nameView = (TextView) getView().findViewById(R.id.profile_name);
        profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        slotList = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardAndTexts(profileCard, Arrays.asList(nameView), new ArrayList<>());
    }
}
