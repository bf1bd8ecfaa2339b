/*
 * After a successful timeline fetch, reloads the card rows through loadCards; the fetched items
 * are not used directly, and a failure leaves the rows unchanged.
 */
package io.aida.plato.home;

import io.aida.plato.api.Callback;
import io.aida.plato.model.FeedItems;

class SectionRefreshCallback extends Callback<FeedItems> {

    final PostCardSection outer;

    SectionRefreshCallback(PostCardSection outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, FeedItems result) {
        if(success) {
            outer.loadCards();
        }
    }
}
