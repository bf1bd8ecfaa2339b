/*
 * Shows a list of documents in a RecyclerView, one card per entry inflated from document_item. The
 * constructor builds the theme styler, string resolver, tinted download bitmaps and a
 * DocumentDownloadsLoader once, and every view holder reads them through the enclosing adapter.
 * onCreateViewHolder makes a holder that attaches its click listeners and styles its card.
 * onBindViewHolder then calls bind with the entry at that position, which sets the title, the
 * cover and whether the download card shows. Opening a local file goes through openPdfFile, which
 * falls back to a toast and an app store page when no app can view PDFs.
 */
package io.aida.plato.activities.documents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.DocumentDownloadsLoader;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Document;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {

    /**
     * Holds the views of one document card. Because it is an inner class, it can use the adapter's
     * context, plato key, styles and strings directly.
     */
    public class DocumentViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to; read by the adapter's listener classes. */
        final DocumentsAdapter adapter = DocumentsAdapter.this;
        /**
         * The document from the most recent bind, or null before the first bind. A recycled holder
         * has this replaced on every bind.
         */
        public Document item;
        public View rootView;
        public View container;
        public CoverImageView cover;
        public ImageView downloadButton;
        public TextView titleView;
        public ProgressBar progressBar;
        public RelativeLayout downloadCard;

        public DocumentViewHolder(View v) {
            super(v);
            rootView = v;
            container = rootView.findViewById(R.id.container);
            cover = (CoverImageView) rootView.findViewById(org.rics.india.R.id.image);
            downloadButton = (ImageView) rootView.findViewById(R.id.download);
            titleView = (TextView) rootView.findViewById(org.rics.india.R.id.title);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
            downloadCard = (RelativeLayout) rootView.findViewById(R.id.download_card);

            // Both listeners are set only once, when the holder is created. Recycling the holder
            // for another row reruns only bind, which swaps item and the visible content.
            rootView.setOnClickListener(new DocumentButtonClickListener(this, DocumentsAdapter.this));

            downloadButton.setOnClickListener(new DocumentDownloadClickListener(this, DocumentsAdapter.this));

            // The style is applied once per holder at construction, not on each bind.
            applyCardStyle();
        }

        /**
         * UserDocumentRecordTask runs only if AccessChecker finds a signed-in user for this plato
         * key.
         */
        private void requestPdfDownload()
        {
            AccessChecker.runIfSignedIn(context, plato, new UserDocumentRecordTask(this));
        }

        public void applyCardStyle() {
            styles.applyCardAndTexts(container, Arrays.asList(titleView), new ArrayList<>());

            // Both gradient stops are fallbackColor5, so the card is filled with one solid colour.
            GradientDrawable downloadGrad = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[] {styles.fallbackColor5(),styles.fallbackColor5()});

            downloadCard.setBackground(downloadGrad);
        }

        /**
         * Calls requestPdfDownload before it builds the viewer intent. The content URI from
         * FileUtils, together with FLAG_GRANT_READ_URI_PERMISSION, lets the receiving app read the
         * file. NO_HISTORY keeps the viewer off the back stack.
         */
        void openPdfFile(File file) {
            requestPdfDownload();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileUtils.getContentUri(context, file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toaster.show(context, strings.getString("document.message.install_pdf_viewer"));
                openMarketForPdfViewer();
            }
        }

        public void bind(Document document) {
            this.item = document;
            this.titleView.setText(document.getTitle());
            // The spinner is hidden on every bind, so a recycled holder never shows one left over
            // from a previous row.
            progressBar.setVisibility(View.GONE);

            if (document.canDownload()) {
                this.downloadCard.setVisibility(View.VISIBLE);
                // The thumbnail task is started only for downloadable documents and only when the
                // user is signed in.
                AccessChecker.runIfSignedIn(context, plato, new ThumbnailImageTask(this, document));
            } else {
                this.downloadCard.setVisibility(View.GONE);
            }

            // Both branches set the cover, so a recycled holder never keeps the previous
            // document's image.
            if (document.hasCover())
                this.cover.setCover(document.getCover());
            else
                this.cover.setImageResource(R.drawable.pdf_placeholder);
        }
    }

    private final LayoutInflater inflater;
    protected StringResolver strings;
    private AttendeeList documents;
    /**
     * Package-private and non-final; the holder and listener classes read it for intents and
     * toasts.
     */
    Context context;
    final OrganisationKey plato;
    final String featureId;
    final Bitmap downloadBitmap;
    final Bitmap downloadCoverBitmap;
    /**
     * One loader per adapter, scoped to this featureId and plato key.
     */
    final DocumentDownloadsLoader loader;
    private final ThemeStyler styles;

    public DocumentsAdapter(Context context, AttendeeList documents, OrganisationKey plato, String featureId) {
        this.documents = documents;
        this.plato = plato;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.styles = new ThemeStyler(context, plato);
        // Both bitmaps come from the same drawable tinted with fallbackColor9.
        downloadBitmap = ImageUtils.tintedBitmap(context, R.drawable.download, styles.fallbackColor9());
        downloadCoverBitmap = ImageUtils.tintedBitmap(context, R.drawable.download, styles.fallbackColor9());

        this.loader = new DocumentDownloadsLoader(context, featureId, plato);
        strings = new StringResolver(context, plato);
    }

    /**
     * Opens the store page through a market URI. When no store app handles it, the exception is
     * swallowed and nothing happens.
     */
    private void openMarketForPdfViewer() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Market (Google Play) is not installed
        }
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        // The position is always below getItemCount, which returns documents.size().
        holder.bind(documents.get(position));
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View v = inflater.inflate(R.layout.document_item, parent, false);

        DocumentViewHolder vh = new DocumentViewHolder(v);

        return vh;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
}
