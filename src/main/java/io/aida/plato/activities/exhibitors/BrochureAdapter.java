/*
 * Lists an exhibitor's documents as cards that show a title and either the document's cover or a
 * PDF placeholder image. Each view holder attaches a BrochureClickListener, which reads the
 * adapter's context, config and labels, and calls back into the holder's openPdf once a local file
 * is ready. openPdf gives the file to an external viewer through a content URI. When no app can
 * take it, a localized toast is shown and a store page for a PDF viewer is requested. Card styling
 * is applied once, when a holder is created, not on every bind.
 */
package io.aida.plato.activities.exhibitors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Document;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class BrochureAdapter extends RecyclerView.Adapter<BrochureAdapter.BrochureViewHolder> {
    /**
     * Backs both getItemCount and onBindViewHolder, so an adapter position indexes straight into
     * this list; it is assigned only in the constructor.
     */
    private AttendeeList items;
    private final LayoutInflater inflater;
    /**
     * config, context and labels are package-visible because BrochureClickListener reads them
     * directly when a card is tapped.
     */
    final OrganisationKey config;
    Context context;
    private final ThemeStyler cardStyler;
    final StringResolver labels;

    public BrochureAdapter(Context context, AttendeeList items, OrganisationKey config) {
        this.items = items;
        this.config = config;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cardStyler = new ThemeStyler(context, config);
        this.labels = new StringResolver(context,config);
    }

    /**
     * Asks the store app, through a market: URI, to show the viewer's listing; if no app handles
     * that URI the exception is caught and the method simply returns.
     */
    private void openPdfViewerInStore() {
        final String appPackageName = "com.google.android.apps.pdfviewer";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            return;
        }
    }

    @Override
    public void onBindViewHolder(BrochureViewHolder holder, int position) {
        // bind also hides the progress bar, so a recycled holder does not keep showing the spinner
        // from another card's download.
        holder.bind(this.items.get(position));

    }

    @Override
    public BrochureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrochureViewHolder(inflater.inflate(R.layout.brochure_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BrochureViewHolder extends BaseViewHolder {
        public View itemView;
        public View container;
        public CoverImageView cover;
        public TextView title;
        public Document item;
        public ProgressBar progress;

        public BrochureViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.container = itemView.findViewById(R.id.container);

            this.cover = (CoverImageView) itemView.findViewById(R.id.image);

            this.title = (TextView) itemView.findViewById(R.id.title);

            this.progress = (ProgressBar) itemView.findViewById(R.id.progress);

            // The listener keeps a reference to this holder and reads its item field at tap time,
            // so it acts on whichever document was bound last.
            this.itemView.setOnClickListener(new BrochureClickListener(this,BrochureAdapter.this));

            applyCardStyle();
        }

        public void applyCardStyle() {
            cardStyler.applyCardAndTexts(container, Arrays.asList(title), new ArrayList<TextView>());
        }

        /**
         * The content URI from FileUtils, together with FLAG_GRANT_READ_URI_PERMISSION, lets the
         * external viewer read the file; FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back
         * stack once the user leaves it.
         */
        void openPdf( File pdfFile){
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(FileUtils.getContentUri(context, pdfFile),"application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(target);
            } catch (ActivityNotFoundException e) {
                // The toast is shown before the store is opened, so the user sees why the store
                // appears.
                Toaster.show(context,labels.getString("exhibitor.message.install_pdf_viewer"));
                openPdfViewerInStore();
            }
        }



        public void bind(Document item) {
            this.item = item;

            this.title.setText(item.getTitle());

            this.progress.setVisibility(View.GONE);

            // Documents without a cover get the bundled PDF placeholder, so the image never keeps
            // a cover from a previously bound document.
            if (item.hasCover()) {
                this.cover.setCover(item.getCover());
            }else{
                this.cover.setImageResource(R.drawable.pdf_placeholder);
            }
        }
    }
}
