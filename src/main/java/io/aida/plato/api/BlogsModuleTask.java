/*
 * A Task that pushes blog view data: each execute builds a new BlogViewRepository for the feature
 * id and organisation key and calls pushAll on it, so nothing carries over between runs.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class BlogsModuleTask implements Task {
    final ModuleLoader loader;
    final Context context;
    final SiteFeature feature;
    final OrganisationKey key;

    BlogsModuleTask(ModuleLoader loader, Context context, SiteFeature feature,
                 OrganisationKey key) {
        this.loader = loader;
        this.context = context;
        this.feature = feature;
        this.key = key;
    }

    @Override
    public void execute() {
        BlogViewRepository blogViewRepository =
                new BlogViewRepository(context, feature.getId(), key);
        blogViewRepository.pushAll();
    }
}
