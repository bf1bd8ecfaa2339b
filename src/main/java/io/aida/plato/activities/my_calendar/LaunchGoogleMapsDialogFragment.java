/*
 * Shows a meeting's place in a dialog and, when the user confirms, passes it to a map app.
 * newInstance stores the place as JSON text, together with the status and the time range. The
 * place is parsed again from the arguments both for the dialog title and in onClick. The message
 * puts the time range and the status on separate lines and leaves out either one when it is null.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.aida.plato.model.Place;
import io.aida.plato.util.json.JsonUtils;

/**
 * Shows where and when a meeting takes place and its state; "open" shows the place in Google Maps
 * (or any map app that handles geo: addresses).
 */
public class LaunchGoogleMapsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static LaunchGoogleMapsDialogFragment newInstance(Place location, String status, String timeRange) {
        LaunchGoogleMapsDialogFragment dialog = new LaunchGoogleMapsDialogFragment();
        Bundle args = new Bundle();
        // location must not be null, because toString is called on it. It is stored as text
        // because the arguments carry only strings.
        args.putString("location", location.toString());
        args.putString("status", status);
        args.putString("time_range", timeRange);
        dialog.setArguments(args);
        return dialog;
    }

    private Place getLocation() {
        return new Place(JsonUtils.parseObject(getArguments().getString("location")));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        StringBuilder message = new StringBuilder();
        if (args.getString("time_range") != null) {
            message.append(args.getString("time_range"));
        }
        if (args.getString("status") != null) {
            // A newline is added only when a time range came first, so a status on its own has no
            // leading line break.
            message.append(message.length() > 0 ? "\n" : "").append(args.getString("status"));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getLocation().getTitle())
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Place location = getLocation();
        Uri uri;
        if (location.hasLocation()) {
            // With coordinates, the address centres the map on them and labels the pin with the
            // encoded title. For example, 12.5 and 77.6 give geo:12.5,77.6?q=12.5,77.6(Title).
            uri = Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude() + "?q=" + location.getLatitude() + "," + location.getLongitude() + "(" + Uri.encode(location.getTitle()) + ")");
        } else {
            // Without coordinates, geo:0,0 with a query makes the map app search for the address,
            // or for the title when there is no address.
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(location.hasAddress() ? location.getAddress() : location.getTitle()));
        }
        // If the fragment has no activity by the time of the tap, nothing is opened.
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
