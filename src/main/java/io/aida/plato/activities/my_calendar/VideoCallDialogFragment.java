/*
 * Asks for confirmation before leaving for a video call. newInstance stores the message, both
 * button labels and the room address as arguments, and onCreateDialog builds the dialog from them.
 * The positive button's onClick opens the address with ACTION_VIEW. The negative button has no
 * listener, so it only closes the dialog.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the meeting's video call opens in the browser; proceeding opens the video
 * room's address there.
 */
public class VideoCallDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static VideoCallDialogFragment newInstance(String message, String proceed, String cancel, String videoRoom) {
        VideoCallDialogFragment dialog = new VideoCallDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("proceed", proceed);
        args.putString("cancel", cancel);
        args.putString("video_room", videoRoom);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("proceed"), this)
                .setNegativeButton(args.getString("cancel"), null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String videoRoom = getArguments().getString("video_room");
        // If the room address is null or empty, or the fragment has no activity, proceeding just
        // closes the dialog.
        if (videoRoom != null && !videoRoom.isEmpty() && getActivity() != null) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoRoom)));
        }
    }
}
