/*
 * Background step of OrganisationSaveTask: parses the organisation from the response JSON, caches
 * it in the task's repository, and returns it for OrganisationSaveListener.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;

import io.aida.plato.model.Site;
import io.aida.plato.util.json.JsonUtils;

class OrganisationCreator implements AsyncAction<Site> {

    final OrganisationSaveTask task;

    final String json;

    OrganisationCreator(OrganisationSaveTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public Site doAsync() {
        Site organisation = new Site(JsonUtils.parseObject(json));
        // With useTimestamp, the timestamp of the site the save started from is passed along with
        // the newly parsed organisation.
        if (task.useTimestamp)
            task.repository.cacheWithTimestamp(organisation, task.site.getTimestamp(), false);
        else
            task.repository.cacheEntity(organisation, false);

        return organisation;
    }
}
