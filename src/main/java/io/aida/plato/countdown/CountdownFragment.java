package io.aida.plato.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.api.CountdownTimerRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Countdown;
import io.aida.plato.model.CountdownList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import app.ids2.ViewIds;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

/**
 * Shows the time left until a countdown date and refreshes it once a second through a Handler tick
 * chain.
 */
public final class CountdownFragment extends BaseStarterFragment {

    /**
     * Starts empty, so onShow before the first fetch skips the timer and only fetches.
     */
    private CountdownList countdownData = new CountdownList();
    private CountdownTimerRepository dataLoader;
    private Handler handler;
    private HashMap viewCache;

    private final void requestData() {
        RemoteResource loader = this.dataLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        loader.loadAll(new CountdownBindCallback(this, this));
    }

    @Override
    protected void setupViews() {
        this.requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying "feature_id"; a fragment created without arguments throws
        // here.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String featureKey = arguments.getString("feature_id");
        this.dataLoader = new CountdownTimerRepository(this.getActivity(), featureKey, this.level);
    }

    @Override
    public void onPause() {
        if (this.handler != null) {
            if (this.handler == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Drops pending ticks so the countdown stops updating while the fragment is paused.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onShow() {
        // Draws the stored countdown at once, then fetches in the background. The listener rebinds
        // only when the result differs.
        if (this.countdownData.getSingle() != null) {
            Countdown countdown = this.countdownData.getSingle();
            if (countdown == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.applyTimer(countdown);
        }
        RemoteResource loader = this.dataLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        loader.fetch(new CountdownDataListener(this));
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.countdown_timer;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // Reruns onShow: the timer is redrawn from stored data, then data is fetched again.
        this.onShow();
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        Countdown countdown = this.countdownData.getSingle();
        // A non-blank countdown colour on the countdown overrides the theme's text-on-background
        // colour for all ten text views.
        if (countdown != null && StringUtils.isNotBlank(countdown.getCountdownColor())) {
            List mView = Arrays.asList(new TextView[]{(TextView)findView(ViewIds.days_value), (TextView)findView(ViewIds.mins_value), (TextView)findView(ViewIds.secs_value), (TextView)findView(ViewIds.hrs_value), (TextView)findView(ViewIds.days_label), (TextView)findView(ViewIds.mins_label), (TextView)findView(ViewIds.secs_label), (TextView)findView(ViewIds.hrs_label), (TextView)findView(ViewIds.countdown_to), (TextView)findView(ViewIds.countdown_date)});
            this.levelHelper.applyTextColorFromHex(mView, countdown.getCountdownColor());
        } else {
            ThemeStyler styler = this.levelHelper;
            List views = Arrays.asList(new TextView[]{(TextView)findView(ViewIds.days_value), (TextView)findView(ViewIds.mins_value), (TextView)findView(ViewIds.secs_value), (TextView)findView(ViewIds.hrs_value), (TextView)findView(ViewIds.days_label), (TextView)findView(ViewIds.mins_label), (TextView)findView(ViewIds.secs_label), (TextView)findView(ViewIds.hrs_label), (TextView)findView(ViewIds.countdown_to), (TextView)findView(ViewIds.countdown_date)});
            ThemeStyler themer = this.levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
            styler.applyTextColor(views, themer.textOnBackgroundColor());
        }

        TextView daysLabel = (TextView)findView(ViewIds.days_label);
        if (daysLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        daysLabel.setText(stringResolver.getString("info.labels.days"));

        TextView hoursLabel = (TextView) findView(ViewIds.hrs_label);
        if (hoursLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        hoursLabel.setText(stringResolver.getString("info.labels.hours"));

        TextView minutesLabel = (TextView)findView(ViewIds.mins_label);
        if (minutesLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        minutesLabel.setText(stringResolver.getString("info.labels.minutes"));

        TextView secondsLabel = (TextView)findView(ViewIds.secs_label);
        if (secondsLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        secondsLabel.setText(stringResolver.getString("info.labels.seconds"));

        TextView countdownToLabel = (TextView)findView(ViewIds.countdown_to);
        if (countdownToLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        countdownToLabel.setText(stringResolver.getString("info.labels.countdown_to"));
    }

    /**
     * Splits the seconds left into days, hours, minutes and seconds. Both times are truncated to
     * whole seconds. For example, 90061 s gives 1 day, 1 hour (25 - 24), 1 minute (1501 - 1500)
     * and 1 second (90061 - 90060).
     */
    private final void showRemaining(final Date date) {
        long targetTimestamp = date.getTime() / 1000L;
        long currentTimestamp = (new Date()).getTime() / 1000L;
        long diff = targetTimestamp - currentTimestamp;
        int days = 0;
        long hours = 0L;
        long minutes = 0L;
        long seconds = 0L;
        // Once the target has passed, all fields stay at zero
        if (currentTimestamp < targetTimestamp) {
            days = (int) TimeUnit.SECONDS.toDays(diff);
            hours = TimeUnit.SECONDS.toHours(diff) - days * 24;
            // Subtracting the total hours times 60 leaves only the minutes within the current
            // hour. The seconds line below does the same one unit down.
            minutes = TimeUnit.SECONDS.toMinutes(diff) - TimeUnit.SECONDS.toHours(diff) * (long)60;
            seconds = TimeUnit.SECONDS.toSeconds(diff) - TimeUnit.SECONDS.toMinutes(diff) * (long)60;
        }

        TextView view = (TextView)findView(ViewIds.days_value);
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.setText(String.valueOf(days));
        view = (TextView) findView(ViewIds.hrs_value);
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.setText(String.valueOf(hours));
        view = (TextView)findView(ViewIds.mins_value);
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.setText(String.valueOf(minutes));
        view = (TextView)findView(ViewIds.secs_value);
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.setText(String.valueOf(seconds));
    }

    /**
     * The handler is created in applyTimer, so it must run first or this throws.
     */
    private final void scheduleTick(Date date) {
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        handler.postDelayed(new CountdownTickTask(this, date), 1000L);
    }

    private final void applyTimer(Countdown countdownTimer) {
        if (StringUtils.isNotBlank(countdownTimer.getCountdownColor())) {
            List views = Arrays.asList(new TextView[]{(TextView)findView(ViewIds.days_value), (TextView)findView(ViewIds.mins_value), (TextView)findView(ViewIds.secs_value), (TextView)findView(ViewIds.hrs_value), (TextView)findView(ViewIds.days_label), (TextView)findView(ViewIds.mins_label), (TextView)findView(ViewIds.secs_label), (TextView)findView(ViewIds.hrs_label), (TextView)findView(ViewIds.countdown_to), (TextView)findView(ViewIds.countdown_date)});
            this.levelHelper.applyTextColorFromHex(views, countdownTimer.getCountdownColor());
        }

        LinearLayout container = (LinearLayout) findView(ViewIds.countdown_container);
        if (container == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The container is shown only once a countdown is bound.
        container.setVisibility(View.VISIBLE);
        if (this.handler != null) {
            if (this.handler == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Clears the old handler before replacing it, so at most one tick chain updates the
            // views. Otherwise each rebind would add another chain.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = new Handler();
        Date countdownDate = countdownTimer.getCountdownDate();
        Intrinsics.checkExpressionValueIsNotNull(countdownDate, "countdownTimer.countdown");
        this.showRemaining(countdownDate);
        countdownDate = countdownTimer.getCountdownDate();
        Intrinsics.checkExpressionValueIsNotNull(countdownDate, "countdownTimer.countdown");
        this.scheduleTick(countdownDate);
    }

    // Looks up views once and caches them by id
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Package-level entry points used by the tick task and the fetch callbacks to reach the
     * private members.
     */
    public static final void startTicking(CountdownFragment fragment,Date date) {
        fragment.scheduleTick(date);
    }

    public static final void refreshViews(CountdownFragment countdownFragment) {
        countdownFragment.showContent();
    }

    public static final void updateViews(CountdownFragment countdownFragment, Date date) {
        countdownFragment.showRemaining(date);
    }

    public static final void fetchData(CountdownFragment fragment) {
        fragment.requestData();
    }

    public static final void showTimer(CountdownFragment fragment, Countdown fa) {
        fragment.applyTimer(fa);
    }

    public static final CountdownList getCountdownData(CountdownFragment fragment) {
        return fragment.countdownData;
    }

    public static final void setCountdownData(CountdownFragment fragment, CountdownList a) {
        fragment.countdownData = a;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout. Clearing them makes the next lookup search
        // the new view tree.
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
