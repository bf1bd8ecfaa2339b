/*
 * Lists a document album and lets the user search it by title. Two lists are kept: documents is
 * the full set, and filteredDocuments is what the rows show, so binding and the item count read
 * only the filtered one. Each row holder carries its Document and a click listener that opens or
 * downloads the PDF. openPdf hands the file to a viewer app and falls back to the viewer's store
 * page when none is installed.
 */
package io.aida.plato.activities.galleries;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.ContentItemList;
import io.aida.plato.model.Document;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder> {

    private final LayoutInflater inflater;
    private ContentItemList documents;
    /**
     * Starts as a copy of documents, so filtering replaces this list without touching the full
     * one.
     */
    private ContentItemList filteredDocuments;
    /**
     * level, context and tracker are package-visible because DocumentClickListener reads them
     * through the adapter.
     */
    final OrganisationKey level;
    Context context;
    private final String featureId;
    private final ThemeStyler theme;
    protected StringResolver tracker;

    public DocumentListAdapter(Context context, ContentItemList documents, OrganisationKey level, String featureId) {

        this.documents = documents;
        this.filteredDocuments = documents.copy();
        this.level = level;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        this.tracker = new StringResolver(context, level);
    }


    private void openPdfViewerInStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * An empty query restores a fresh copy of the full list; any other text keeps the documents
     * whose title matches, as filterByTitle decides. notifyDataSetChanged rebinds every row
     * because positions shift with the filter; for example, 10 documents filtered down to 3 leave
     * getItemCount at 3.
     */
    public void filterDocuments(String query) {
        if (StringUtils.isEmpty(query)) {
            filteredDocuments = documents.copy();
        } else {
            filteredDocuments = documents.filterByTitle(query);
        }
        notifyDataSetChanged();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.document_item_album, parent, false);
        DocumentViewHolder holder = new DocumentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        // position indexes the filtered list, so the same row index can hold a different document
        // after each search.
        holder.bindDocument(filteredDocuments.get(position).getDocument());
    }

    @Override
    public int getItemCount() {
        return filteredDocuments.size();
    }

    public class DocumentViewHolder extends BaseViewHolder {

        public View itemView;
        public Document document;
        public CoverImageView coverView;
        public TextView titleView;
        public ProgressBar progressBar;
        public View container;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = itemView.findViewById(R.id.container);
            coverView = (CoverImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(new DocumentClickListener(this, DocumentListAdapter.this));
            applyTheme();
        }

        void openPdf(File destinationFile) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds a view intent for a PDF through a content URI from FileUtils. The
            // read-permission flag lets the viewer app open that URI, and NO_HISTORY keeps the
            // viewer off the back stack once the user leaves it.
            intent.setDataAndType(FileUtils.getContentUri(context, destinationFile), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toaster.show(context, tracker.getString("document.message.install_pdf_viewer"));
                openPdfViewerInStore();
            }

        }

        public void applyTheme() {
            List<TextView> textViews = Arrays.asList(titleView);
            final List<ImageView> icons = new ArrayList<>();
            theme.applyCardAndTexts(container, textViews, new ArrayList<>());
            final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{theme.fallbackColor5(), theme.fallbackColor5()});
        }

        /**
         * The progress bar is reset to hidden because a recycled holder may still show it from an
         * earlier download. Without a cover, the PDF placeholder image is shown.
         */
        public void bindDocument(Document document) {
            this.document = document;
            titleView.setText(document.getTitle());
            progressBar.setVisibility(View.GONE);
            if (document.hasCover()) {
                coverView.setCover(document.getCover());

            } else {
                //load placeholder
                coverView.setImageResource(R.drawable.pdf_placeholder);
            }
        }
    }
}
