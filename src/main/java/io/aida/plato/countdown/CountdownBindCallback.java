package io.aida.plato.countdown;

import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.Countdown;
import io.aida.plato.model.CountdownList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a fetched payload to the countdown screen. It replaces the stored data even when it holds
 * no single countdown.
 */
public final class CountdownBindCallback extends ResultHandler<CountdownList> {
    final CountdownFragment fragment;

    @Override
    public void onResult(boolean success, CountdownList data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        CountdownFragment.setCountdownData(fragment, data);
        Countdown fa = data.getSingle();
        if (fa != null) {
            // A blank background URL leaves the image view as it is.
            if (StringUtils.isNotBlank(fa.getBackgroundUrl())) {
                Picasso.get().load(fa.getBackgroundUrl()).into((ImageView) fragment.findView(ViewIds.image));
            }
            CountdownFragment.showTimer(fragment, fa);
            TextView view = (TextView) fragment.findView(ViewIds.countdown_date);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            view.setText(DateUtils.formatDate(fa.getCountdownDate()));
        }

        // Content is shown even without a countdown, in which case the timer container is never
        // made visible.
        CountdownFragment.refreshViews(fragment);
    }

    CountdownBindCallback(CountdownFragment fragment, BaseStarterFragment host) {
        super(host);
        this.fragment = fragment;
    }
}
