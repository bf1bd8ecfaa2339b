/*
 * Binds a list of NavItem entries to list rows, each showing a tinted icon and a title. getView
 * inflates a row from the given layout only when no recycled view is passed in. It then caches the
 * row's icon and title views in a ViewHolder kept as the view's tag, and applies the theme styling
 * to the title at that point. Recycled rows reuse their holder, so later calls only rebind the
 * icon and text for the current position.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.NavItem;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class NavItemAdapter extends ArrayAdapter<NavItem> {

    private Context context;
    private int layoutResourceId;
    private LayoutInflater inflater;
    private ThemeStyler themeStyler;

    public NavItemAdapter(Context context, int layoutResourceId, List<NavItem> items, ThemeStyler themeStyler) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
        this.themeStyler = themeStyler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        NavItem item = getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with a null root, so layout parameters from the parent list are
            // not applied to its top-level view.
            view = inflater.inflate(layoutResourceId, null, false);

            holder.icon = (ImageView) view.findViewById(R.id.nav_icon);
            holder.title = (TextView) view.findViewById(R.id.nav_title);

            themeStyler.applyCardAndTexts(view, Arrays.asList(holder.title), new ArrayList<>());

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Tinting runs on every bind, not just on inflation, because a recycled row may still show
        // the previous item's icon; the tint uses the theme's text-on-primary color.
        holder.icon.setImageBitmap(ImageUtils.tintBitmap(context, item.getIcon(), themeStyler.textOnPrimaryColor()));
        holder.title.setText(item.getTitle());

        return view;
    }

    private static class ViewHolder{
        private ImageView icon;
        private TextView title;
    }
}
