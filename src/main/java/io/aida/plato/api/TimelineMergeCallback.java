/*
 * Builds the timeline list from the server's FeedItems and locally held items. Local items come
 * first, then server items, with a profile card put on top when the feature's settings ask for it.
 * The merged list always goes to the wrapped handler with true.
 */
package io.aida.plato.api;

import java.util.ArrayList;

import io.aida.plato.activities.timeline.TimelineSettings;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.ProfileEntry;
import io.aida.plato.model.IdList;
import io.aida.plato.repository.DeletedPostRepository;

class TimelineMergeCallback extends ResultHandler<FeedItems> {

    final ResultHandler callback2;

    final TimelineApi owner;

    TimelineMergeCallback(TimelineApi owner, BaseStarterFragment fragment, ResultHandler callback) {
        super(fragment);
        this.callback2 = callback;
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, FeedItems result) {

        // Local items come from the owner's UserStatsLoader.
        ArrayList<Identifiable> allStats = owner.messages.getStats().getItems();
        ArrayList mergedItems = new FeedItems();

        // keep local items unless the server already returned them as posts
        for (Identifiable item : allStats) {

            Boolean duplicate = false;

            for (FeedItem apiItem : result) {

                // Matching compares a local item's identity, read through Feedable, with the
                // identity of a server item of type "Post"; other types never count as duplicates.
                if (apiItem.type().equals("Post") && ((io.aida.plato.model.Feedable) item).getIdentity().equals(((TimelinePost) apiItem).getIdentity())) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                mergedItems.add(item);
            }
        }

        // skip posts deleted locally; the deleted list is cleared once none of them comes back
        DeletedPostRepository deletedPostRepo = new DeletedPostRepository(owner.context, owner.endpoint, owner.session);
        IdList deletedPosts = deletedPostRepo.load();
        Boolean deleted = false;
        for (FeedItem apiItem : result) {

            // Deletion is checked by getId, not getIdentity. Example: local items "a" and "b";
            // server Posts P1 (identity "a"), P2 (id in the deleted list) and P3. The result is
            // [local "b", P1, P3], and the deleted list stays because P2 came back.
            if (apiItem.type().equals("Post") && deletedPosts.contains(apiItem.getId())) {
                deleted = true;
            } else {
                mergedItems.add(apiItem);
            }
        }
        if (!deleted) {
            deletedPostRepo.deleteFeature();
        }

        // Rewraps the plain list as FeedItems after the merge.
        mergedItems = new FeedItems(mergedItems);


        OrganisationRepository cacheRepo = owner.session.createStore(owner.context);
        SiteFeature feature = cacheRepo.getFeatures().findById(owner.endpoint);
        // Settings come from the site feature whose id equals the endpoint.
        TimelineSettings settings = new TimelineSettings(feature.getAttributes());

        if (settings.isShowProfileCard()) {
            // Index 0 puts the profile card ahead of every merged item.
            mergedItems.add(0, new ProfileEntry());
        }

        callback2.deliver(true, mergedItems);
    }
}
