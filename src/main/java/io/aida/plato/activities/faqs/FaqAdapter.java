/*
 * Renders the tabs of a Faq as themed cards, one per tab. Each card shows a title, an optional
 * description, and a more indicator when the tab has sections. Binding stores the tab on the view
 * holder, and the holder's FaqCardClickListener reads it on tap to open the tab in
 * FaqModalActivity. The adapter leaves level and context package-visible for that listener.
 */
package io.aida.plato.activities.faqs;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.BaseModel;
import io.aida.plato.model.Faq;
import io.aida.plato.model.InfoTab;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.Arrays;

import org.rics.india.R;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final Faq faqData;
    private final Bitmap moreIcon;
    private final LayoutInflater inflater;
    private final ThemeStyler themeHelper;
    OrganisationKey level;
    Context context;


    public FaqAdapter(Context context, Faq faqData,
                      OrganisationKey level) {
        // If no FAQ is given, getItemCount reports zero rows.
        this.faqData = faqData;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeHelper = new ThemeStyler(context, level);
        // The more icon is tinted once with the on-card text colour, and the same bitmap is reused
        // for every row.
        moreIcon = ImageUtils.tintedBitmap(context, R.drawable.faqs_more, themeHelper.textOnCardColor());
    }


    @Override
    public void onBindViewHolder(FaqViewHolder notificationViewHolder, int i) {
        // Positions map straight to indexes in getTabs, so this list must be the one getItemCount
        // counts.
        InfoTab faq = faqData.getTabs().get(i);
        String title = faq.getTitle();
        notificationViewHolder.title.setText(title);
        notificationViewHolder.faq = faq;

        String faqDescription = faq.getContent();
        // Both branches set visibility because holders are recycled. Without the VISIBLE branch, a
        // row bound after a blank one would stay hidden.
        if (StringUtils.isBlank(faqDescription)) {
            notificationViewHolder.content.setVisibility(View.GONE);
        } else {
            notificationViewHolder.content.setVisibility(View.VISIBLE);
            notificationViewHolder.content.setText(faqDescription);
        }

        // The more indicator is shown exactly when a tap does something, since
        // FaqCardClickListener acts only on tabs with sections.
        if (faq.hasSections()) {
            notificationViewHolder.moreButton.setImageBitmap(moreIcon);
            notificationViewHolder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.moreLayout.setVisibility(View.GONE);
        }

        // Card styling is reapplied on every bind, with content and title passed in separate text
        // lists.
        notificationViewHolder.applyCardStyle();

    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.faqs_card, parent, false);
        FaqViewHolder notificationViewHolder = new FaqViewHolder(view);
        return notificationViewHolder;
    }

    @Override
    public int getItemCount() {
        return faqData != null ? faqData.getTabs().size() : 0;
    }


    public class FaqViewHolder extends BaseViewHolder {

        public final TextView title;
        private final View card;
        public final TextView content;
        private final ImageView moreButton;
        private final View moreLayout;
        public InfoTab faq;


        public FaqViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(org.rics.india.R.id.title);
            card = itemView.findViewById(R.id.card);
            content = itemView.findViewById(R.id.content);
            moreButton = itemView.findViewById(R.id.more_button);
            moreLayout = itemView.findViewById(R.id.more_layout);

            // The listener holds this holder rather than a tab, so a tap reads whichever tab was
            // bound last.
            itemView.setOnClickListener(new FaqCardClickListener(this, FaqAdapter.this));
        }

        public void applyCardStyle() {
            themeHelper.applyCardAndTexts(
                    card,
                    Arrays.asList(new TextView[]{content}),
                    Arrays.asList(new TextView[]{title})
            );
        }
    }
}
