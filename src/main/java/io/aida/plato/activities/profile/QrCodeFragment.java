/*
 * Shows a QR code for the current user's first access code. setupViews draws it, then shows the
 * content; the image view is found through findView, which caches lookups by id until the view is
 * destroyed. onCreate keeps an OrganisationRepository built from level.
 */
package io.aida.plato.activities.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.AccessCode;
import io.aida.plato.model.Attendee;
import io.aida.plato.base.BaseStarterFragment;

import java.util.ArrayList;
import java.util.HashMap;

import net.glxn.qrgen.android.QRCode;
import org.rics.india.R;

public final class QrCodeFragment extends BaseStarterFragment {
    /**
     * Raw id-to-view map filled lazily by findView; an id whose lookup found nothing maps to null
     * and is looked up again next time.
     */
    private HashMap viewCache;


    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_qr_code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied before a new
        // view is made.
        clearViewCache();
    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onShow() {

    }

    @Override
    protected void setupViews() {
        showQrCode();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organisationRepository = level.createStore(getActivity());
    }

    protected final void showQrCode() {
        Attendee currentUser = this.me.getCurrentUser();
        ArrayList tickets = currentUser.getTickets();
        // With no tickets no code is drawn and the image view keeps whatever the layout gives it.
        if (tickets.size() > 0) {
            AccessCode ticket = (AccessCode)tickets.get(0);
            // QRGen encodes the code string as a bitmap at the library's default size.
            Bitmap icon = QRCode.from(ticket.getCode()).bitmap();
            AspectImageView aspectImageView = (AspectImageView)this.findView(R.id.qr_code);
            aspectImageView.setImageBitmap(icon);
        }
    }

    private OrganisationRepository organisationRepository;

    /**
     * Returns null when the fragment has no view or the id is not found.
     */
    public View findView(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View container = (View) viewCache.get(key);
        if (container == null) {
            container = getView();
            // Nothing is cached without a view, so a later call once the view exists still finds
            // it.
            if (container==null) return null;
            View view = container.findViewById(key);
            this.viewCache.put(key, view);
            container = view;
        }
        return container;
    }
}
