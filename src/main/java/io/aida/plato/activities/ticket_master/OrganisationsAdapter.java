/*
 * Lists sub-organisations as RecyclerView rows; each row shows the Site's app name, its icon or a
 * placeholder, and a get button that is hidden when the Site is already among the locally stored
 * organisations. The local list is read once from SubOrganisationRepository when the adapter is
 * built, and rows are checked against whatever localOrgs holds at bind time. Each view holder
 * remembers the Site it was last bound to and sends row clicks to TicketsButtonListener and get
 * button clicks to GetOrganisationButtonListener. The static accessors expose the context, styler,
 * level, repository and local list outside the class, and setLocalOrgs replaces that list.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.components.transformation.AspectScaleTransformation;
import io.aida.plato.model.AppConfig;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;
import app.ids2.ViewIds;

import java.util.ArrayList;

public final class OrganisationsAdapter extends RecyclerView.Adapter<OrganisationsAdapter.OrganisationViewHolder> {

    /**
     * The list passed in is kept as given, but rows and getItemCount read orgList instead.
     */
    private final OrganisationList organisations;

    private final Context context;

    public static final Context getContext(OrganisationsAdapter adapter) {
        return adapter.context;
    }

    private final LayoutInflater inflater;

    private final ThemeStyler viewHelper;

    public static final ThemeStyler getViewHelper(OrganisationsAdapter adapter) {
        return adapter.viewHelper;
    }

    public final class OrganisationViewHolder extends BaseViewHolder {
        final OrganisationsAdapter adapter = OrganisationsAdapter.this;

        /**
         * Holds the Site from the last onBindViewHolder and stays null until the first bind.
         * Holders are reused, so click listeners must read it at click time rather than capture it
         * earlier.
         */
        private Site organisation;

        public final Site getOrganisation() {
            return this.organisation;
        }

        public final void setOrganisation(Site organisation) {
            this.organisation = organisation;
        }

        /**
         * Styles the row card and name text, styles the get button as a primary button, and
         * colours the loading wheel in the theme's secondary colour.
         */
        public void bindViews() {
            OrganisationsAdapter.getViewHelper(OrganisationsAdapter.this).applyCardAndTexts(this.view,
                    kotlin.collections.CollectionsKt.listOf((TextView) itemView.findViewById(ViewIds.name)), new ArrayList());
            OrganisationsAdapter.getViewHelper(OrganisationsAdapter.this).applyPrimaryButtons(
                    kotlin.collections.CollectionsKt.listOf((Button) itemView.findViewById(ViewIds.get)));
            ProgressWheel loading = (ProgressWheel) itemView.findViewById(ViewIds.loading);
            Intrinsics.checkExpressionValueIsNotNull(loading, "itemView.loading");
            loading.setBarColor(OrganisationsAdapter.getViewHelper(OrganisationsAdapter.this).secondaryColor());
        }

        private final View view;

        /**
         * view must be set before bindViews runs, because bindViews passes this.view to
         * applyCardAndTexts. The listeners are attached after styling and hold this holder, not a
         * Site.
         */
        public OrganisationViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
            this.bindViews();
            this.view.setOnClickListener(new TicketsButtonListener(this));
            itemView.findViewById(ViewIds.get).setOnClickListener(new GetOrganisationButtonListener(this));
        }
    }

    /**
     * Organisation key the repository is scoped to; both its organisation id and the key itself
     * are passed to SubOrganisationRepository.
     */
    private final OrganisationKey level;
    private final SubOrganisationRepository subOrganisationsService;
    /**
     * Rows and the item count come from this list. It is filled from organisations.copy() at
     * construction and never reassigned in this class.
     */
    private OrganisationList orgList;
    /**
     * Organisations held locally; a row's get button is hidden when its Site's id is in this list.
     * setLocalOrgs replaces it.
     */
    private OrganisationList localOrgs;

    public static final OrganisationKey getLevel(OrganisationsAdapter adapter) {
        return adapter.level;
    }

    public static final OrganisationList getLocalOrgs(OrganisationsAdapter adapter) {
        return adapter.localOrgs;
    }

    public static final SubOrganisationRepository getSubOrganisationsService(OrganisationsAdapter adapter) {
        return adapter.subOrganisationsService;
    }

    /**
     * Only swaps the reference; rows already on screen keep their button state until they are
     * bound again.
     */
    public static final void setLocalOrgs(OrganisationsAdapter adapter, OrganisationList localOrgs) {
        adapter.localOrgs = localOrgs;
    }

    public OrganisationsAdapter(Context context, OrganisationKey level, OrganisationList organisations) {

        this.context = context;
        this.level = level;
        this.organisations = organisations;
        // The repository has to exist before the local list is fetched from it a few lines below.
        this.subOrganisationsService = new SubOrganisationRepository(this.context, this.level.getOrganisationId(), this.level);
        this.orgList = organisations.copy();
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
        this.viewHelper = new ThemeStyler(this.context);
        // The cast assumes getAllLocal returns an OrganisationList. Any other ArrayList throws
        // ClassCastException here.
        ArrayList allLocal = this.subOrganisationsService.getAll();
        Intrinsics.checkExpressionValueIsNotNull(allLocal, "subOrganisationsService.getAllLocal()");
        this.localOrgs = (OrganisationList) allLocal;
    }

    /**
     * Binds the Site at position in orgList and stores it on the holder first, so the listeners
     * act on the row's current Site.
     */
    @Override
    public void onBindViewHolder(OrganisationViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");

        Site organisation = (Site) this.orgList.get(position);
        viewHolder.setOrganisation(organisation);

        Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
        AppConfig storeConfig = organisation.getStoreConfig();
        TextView nameView = (TextView) viewHolder.itemView.findViewById(ViewIds.name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "holder.itemView.name");
        Intrinsics.checkExpressionValueIsNotNull(storeConfig, "storeConfig");
        nameView.setText(storeConfig.getAppName());

        RequestCreator icon;
        // A blank icon URL falls back to the failure placeholder drawable; both paths load through
        // the same AspectScaleTransformation(600) into the icon view.
        if (StringUtils.isNotBlank(storeConfig.getIconUrl())) {
            icon = Picasso.get().load(storeConfig.getIconUrl());
            icon.transform(new AspectScaleTransformation(600));
            ImageView iconView = (ImageView) viewHolder.itemView.findViewById(ViewIds.icon);
            icon.into(iconView);
        } else {
            icon = Picasso.get().load(R.drawable.image_loading_failed_placeholder);
            icon.transform(new AspectScaleTransformation(600));
            ImageView placeholderView = (ImageView) viewHolder.itemView.findViewById(ViewIds.icon);
            icon.into(placeholderView);
        }

        Bitmap swatchBmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        swatchBmp.eraseColor(organisation.getStatusColor());

        // Both branches set visibility explicitly because holders are recycled. A holder that hid
        // its button for a local Site would otherwise keep it hidden when rebound to a Site not
        // yet stored.
        if (this.localOrgs.containsId(organisation)) {
            Button hiddenGetButton = (Button) viewHolder.itemView.findViewById(ViewIds.get);
            Intrinsics.checkExpressionValueIsNotNull(hiddenGetButton, "holder.itemView.get");
            hiddenGetButton.setVisibility(View.GONE);
        } else {
            Button shownGetButton = (Button) viewHolder.itemView.findViewById(ViewIds.get);
            Intrinsics.checkExpressionValueIsNotNull(shownGetButton, "holder.itemView.get");
            shownGetButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public OrganisationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to its parent itself; the
        // parent is passed only for layout parameters.
        View itemLayout = this.inflater.inflate(R.layout.tm_oraganisation_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemLayout, "inflater.inflate(R.layou…tion_item, parent, false)");
        return new OrganisationViewHolder(itemLayout);
    }


    @Override
    public int getItemCount() {
        return this.orgList.size();
    }


}
