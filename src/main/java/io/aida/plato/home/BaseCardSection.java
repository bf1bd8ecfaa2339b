/*
 * Base for a home-screen card section that binds to views inside a root view and keeps them up to
 * date. The constructor runs the content lifecycle hooks once. load then fills the cards and
 * starts refreshing, resume refreshes again, and cancelPending drops any callbacks queued on the
 * handler that a subclass assigns.
 */
package io.aida.plato.home;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ContentLifecycle;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.SiteFeature;

public abstract class BaseCardSection implements ContentLifecycle {

    protected final Context context;
    protected final OrganisationKey service;
    protected final SiteFeature cardData;
    protected final View rootView;
    protected final ThemeStyler theme;
    protected final StringResolver sectionCallbacks;
    protected BaseStarterFragment host;
    protected Handler handler;

    public BaseCardSection(Context context, OrganisationKey service, SiteFeature cardData, View rootView, BaseStarterFragment host, ThemeStyler theme, StringResolver sectionCallbacks) {
        this.context = context;
        this.service = service;
        this.cardData = cardData;
        this.rootView = rootView;
        this.host = host;
        this.theme = theme;
        this.sectionCallbacks = sectionCallbacks;
        // These overrides run from the superclass constructor, before any subclass constructor
        // body, so they cannot rely on fields the subclass assigns there.
        onLoadContent();
        onRefreshContent();
        onLoadStart();
    }

    public void load(Callback<Void> callback) {
        loadCards();
        refresh();
        // Success is reported as soon as loadCards and refresh return, whatever their own results
        // turn out to be.
        callback.onResult(true, null);
    }

    public void cancelPending() {
        // handler stays null until a subclass assigns it, so calling this before any refresh does
        // nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        refresh();
    }

    protected abstract void refresh();
    protected abstract void loadCards();

}
