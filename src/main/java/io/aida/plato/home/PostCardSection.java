/*
 * Card section showing the latest three items of one timeline feature. Its views are located and
 * themed from the base constructor, and its TimelineApi and PrettyTime are set up afterwards.
 * refresh fetches the timeline, reloads the rows on success and posts itself again every 30
 * seconds. loadCards reads the items straight into the rows.
 */
package io.aida.plato.home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.rics.india.R;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.TimelineApi;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.SiteFeature;
import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Arrays;

public class PostCardSection extends BaseCardSection {

    private final TimelineApi cardLoader;
    TextView time1;
    TextView time2;
    TextView time3;
    TextView name1;
    TextView name2;
    TextView name3;
    TextView message1;
    TextView message2;
    TextView message3;
    /**
     * Formats item edit times as relative phrases in the app's locale for CardListCallback.
     */
    final PrettyTime imageLoader;
    private TextView titleView;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    private View separator1;
    private View separator2;
    private View separator3;

    public PostCardSection(Context context, OrganisationKey service, SiteFeature cardData, View rootView, BaseStarterFragment host, ThemeStyler theme,  StringResolver sectionCallbacks) {
        super(context, service, cardData, rootView, host, theme, sectionCallbacks);
        // Set after super returns, so the lifecycle hooks run by the base constructor must not use
        // cardLoader or imageLoader.
        cardLoader = new TimelineApi(context, cardData.getId(), service);

        PrettyTime imageLoader = new PrettyTime();
        imageLoader.setLocale(AppConfig.INSTANCE.getLocale(context, service));
        this.imageLoader = imageLoader;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadContent() {
        // Each row has a name, time, message, image and separator found by id in rootView; an id
        // that is not found leaves that field null.
        titleView = (TextView) rootView.findViewById(org.rics.india.R.id.title);
        name1 = (TextView) rootView.findViewById(R.id.name1);
        time1 = (TextView) rootView.findViewById(R.id.time1);
        message1 = (TextView) rootView.findViewById(R.id.message1);
        image1 = (ImageView) rootView.findViewById(R.id.image1);
        separator1 = rootView.findViewById(R.id.card_separator1);

        name2 = (TextView) rootView.findViewById(R.id.name2);
        time2 = (TextView) rootView.findViewById(R.id.time2);
        message2 = (TextView) rootView.findViewById(R.id.message2);
        image2 = (ImageView) rootView.findViewById(R.id.image2);
        separator2 = rootView.findViewById(R.id.card_separator2);

        name3 = (TextView) rootView.findViewById(R.id.name3);
        time3 = (TextView) rootView.findViewById(R.id.time3);
        message3 = (TextView) rootView.findViewById(R.id.message3);
        image3 = (ImageView) rootView.findViewById(R.id.image3);
        separator3 = rootView.findViewById(R.id.card_separator3);
    }

    @Override
    public void onRefreshContent() {
        // Names and times go in the first list with an empty second list; the title and the three
        // messages get card text colors separately.
        theme.applyCardAndTexts(rootView, Arrays.asList(name1, name2, name3, time1, time2, time3), new ArrayList<TextView>());
        theme.applyCardTextColors(Arrays.asList(titleView, message1, message2, message3));
        separator1.setBackgroundColor(theme.textOnCardColor());
        separator2.setBackgroundColor(theme.textOnCardColor());
        separator3.setBackgroundColor(theme.textOnCardColor());
    }

    @Override
    protected void refresh() {
        cardLoader.fetch(new SectionRefreshCallback(this));
        // Poll the timeline again after 30 seconds
        handler = new Handler();
        handler.postDelayed(new DelayedRefresh(this), 30000L);
    }

    @Override
    protected void loadCards() {
        // Loads the timeline items and hands them to CardListCallback, which fills the three rows.
        cardLoader.loadAll(new CardListCallback(this, host));
    }
}
