/*
 * Final step of ItemLoadHandler's background job: the parsed NotificationItemList goes to that
 * handler's callback, always with true.
 */
package io.aida.plato.api;

import io.aida.plato.model.NotificationItemList;

class ItemResultListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<NotificationItemList> {


    final ItemLoadHandler owner;

    ItemResultListener(ItemLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NotificationItemList activities) {
        owner.callback.onResult(true, activities);
    }


}
