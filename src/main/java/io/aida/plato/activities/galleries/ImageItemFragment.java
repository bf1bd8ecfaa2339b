/*
 * One page of the image pager: it reads "url" and "caption" from its arguments, loads the image
 * with Picasso and shows the caption in the app font.
 */
package io.aida.plato.activities.galleries;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import io.aida.plato.util.FontLoader;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

public class ImageItemFragment  extends Fragment  {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These arguments are filled by ImagesPagerAdapter.getItem.
        String url = getArguments().getString("url");
        String caption = getArguments().getString("caption");

        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.image_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView captionView = (TextView) view.findViewById(R.id.caption);

        // With an empty url nothing is loaded and the caption is skipped too, leaving the page
        // blank; a caption only ever shows alongside an image.
        if (StringUtils.isNotEmpty(url)) {
            Picasso.get().
                    load(Uri.parse(url)).
                    into(imageView);
            if (StringUtils.isNotEmpty(caption)) {
                captionView.setTypeface(FontLoader.getTypeface(this.getActivity()));
                captionView.setText(caption);
            }
        }

        return view;
    }
}
