/*
 * Timeline resource at "timeline_items". Its loadAll routes the server result through
 * TimelineMergeCallback, which merges in items from the UserStatsLoader in messages before the
 * caller's handler sees them.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.FeedItems;
import io.aida.plato.repository.TimelineItemRepository;

public class TimelineApi extends RemoteResource<FeedItems> {


    final UserStatsLoader messages;

    public TimelineApi(Context context, String endpoint, OrganisationKey session) {
        super(context, endpoint, session, new TimelineItemRepository(context, endpoint, session));
        messages = new UserStatsLoader(context, endpoint,session);
    }

    @Override
    protected String resourcePath() {
        return "timeline_items";
    }

    @Override
    public void loadAll(final ResultHandler<FeedItems> callback) {

        // The caller's handler is wrapped, and its getCallback() value is passed as the merge
        // callback's fragment.
        super.loadAll(new TimelineMergeCallback(this, callback.getCallback(), callback));
    }


}
