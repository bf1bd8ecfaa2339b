package io.aida.plato.api;

import f.a.a.c_2.a_2;

import io.aida.plato.model.Site;
import io.aida.plato.util.json.JsonUtils;

class ItemParseSupplier implements a_2<Site> {

    final String json;
    final ItemLoadTask owner;

    ItemParseSupplier(ItemLoadTask owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public Site a() {
        // Parses the raw response body into a Site. Nothing is cached on this path.
        return new Site(JsonUtils.parseObject(json));
    }
}
