/*
 * Background step of ItemLoadTask's job: it parses the response string as a JSON object and builds
 * a Site from it directly, without going through the store.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;

import io.aida.plato.model.Site;
import io.aida.plato.util.json.JsonUtils;

class ItemParseSupplier implements AsyncAction<Site> {

    final String json;
    final ItemLoadTask owner;

    ItemParseSupplier(ItemLoadTask owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public Site doAsync() {
        return new Site(JsonUtils.parseObject(json));
    }
}
