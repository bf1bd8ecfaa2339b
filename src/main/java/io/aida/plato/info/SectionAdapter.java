/*
 * RecyclerView adapter that shows each content section as a themed card with a title and a body.
 * Holders are inflated from the tab section card layout and themed once when created. Binding only
 * fills in the text and toggles visibility, and the item count follows the section list.
 */
package io.aida.plato.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.ContentSection;
import io.aida.plato.model.ContentSectionList;
import io.aida.plato.util.StringUtils;

import java.util.Arrays;

import org.rics.india.R;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    private ContentSectionList sections;
    private ThemeStyler cardActions;
    private final LayoutInflater inflater;

    public SectionAdapter(Context context, ContentSectionList sections, ThemeStyler cardActions) {
        this.sections = sections;
        this.cardActions = cardActions;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(SectionViewHolder view, int position) {
        ContentSection section = sections.get(position);

        String title = section.getTitle();
        // An empty title hides the title view entirely rather than leaving a blank line.
        if (StringUtils.isEmpty(title)) {
            view.titleView.setVisibility(View.GONE);
        } else {
            view.titleView.setVisibility(View.VISIBLE);
            view.titleView.setText(title);
        }

        String content = section.getContent();
        if (StringUtils.isEmpty(content)) {
            view.contentView.setVisibility(View.GONE);
        } else {
            view.contentView.setVisibility(View.VISIBLE);
            view.contentView.setText(content);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because the RecyclerView attaches the view itself; passing the
        // parent still gives the view matching layout params.
        View view = inflater.inflate(R.layout.tab_section_card, viewGroup, false);
        return new SectionViewHolder(view, cardActions);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;

        public SectionViewHolder(View itemView, ThemeStyler theme) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(org.rics.india.R.id.title);
            contentView = (TextView)itemView.findViewById(R.id.content);
            // The theme is applied once per holder, with the content in the first list and the
            // title in the second.
            theme.applyCardAndTexts(itemView, Arrays.asList(contentView), Arrays.asList(titleView));
        }
    }

}
