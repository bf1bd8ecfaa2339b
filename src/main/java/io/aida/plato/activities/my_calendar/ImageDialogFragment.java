/*
 * Shows a picture in a dialog. showInstance stores the URL in the arguments and shows the fragment
 * under the tag "image". onCreateDialog has Picasso load that URL into an image view that keeps
 * its aspect ratio and is the dialog's only content.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows one image, loaded from its URL, in a dialog; a tap outside closes it.
 */
public class ImageDialogFragment extends DialogFragment {

    public static void showInstance(FragmentActivity activity, String url) {
        // Without an activity there is no fragment manager, so nothing is shown.
        if (activity == null) {
            return;
        }
        ImageDialogFragment dialog = new ImageDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "image");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image loads asynchronously, so the dialog may appear before the picture does.
        Picasso.get().load(getArguments().getString("url")).into(image);
        return new AlertDialog.Builder(getActivity()).setView(image).create();
    }
}
