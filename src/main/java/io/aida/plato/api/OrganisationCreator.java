package io.aida.plato.api;

import f.a.a.c_2.a_2;

import io.aida.plato.model.Site;
import io.aida.plato.util.json.JsonUtils;

/**
 * Parses the saved organisation and caches it. When the task asks for it, the timestamp of the
 * site that was sent is kept.
 */
class OrganisationCreator implements a_2<Site> {

    final OrganisationSaveTask task;

    final String json;

    OrganisationCreator(OrganisationSaveTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public Site a() {
        Site organisation = new Site(JsonUtils.parseObject(json));
        if (task.useTimestamp)
            task.repository.cacheWithTimestamp(organisation, task.site.getTimestamp(), false);
        else
            task.repository.cacheEntity(organisation, false);

        return organisation;
    }
}
