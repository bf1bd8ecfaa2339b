package io.aida.plato.api;

import io.aida.plato.model.NotificationItemList;
import io.aida.plato.util.json.JsonUtils;

/**
 * Parses the raw response as a JSON array into an NotificationItemList; the text is fixed when the supplier is
 * built.
 */
class NotificationListSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction<NotificationItemList> {

    final String json;

    final ItemLoadHandler owner;

    NotificationListSupplier(ItemLoadHandler owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public NotificationItemList doAsync() {
        return new NotificationItemList(JsonUtils.parseArray(json));
    }
}
