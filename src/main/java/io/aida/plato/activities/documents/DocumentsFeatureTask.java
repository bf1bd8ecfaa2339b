/*
 * Records that the signed-in user opened a document; DocumentFragment.openPdf runs it through
 * AccessChecker. If the fragment has no feature id, the task takes the id of the cached
 * organisation's Documents feature and saves it on the fragment. Once a feature id is present, it
 * stores an ItemFavorite of user_id and item_id in the CataloguesLoader repository, unless one
 * already exists for the item.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.CataloguesLoader;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.ItemFavorite;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class DocumentsFeatureTask implements Task {

    final DocumentFragment fragment;

    DocumentsFeatureTask(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {

        if (StringUtils.isEmpty(fragment.featureId)) {
            OrganisationRepository organisationRepository = new OrganisationRepository(fragment.getActivity(), fragment.level);
            // getCachedOrganisation is used without a null check, so this path expects an
            // organisation to be cached already.
            SiteFeature feature = organisationRepository.getCachedOrganisation().getFeature("Documents");

            if (feature != null) {
                fragment.featureId = feature.getId();
            }
        }

        // The id is still empty when the organisation has no Documents feature, and then nothing
        // is recorded.
        if (StringUtils.isNotEmpty(fragment.featureId)) {
            EntityRepository<ItemFavorite> loader = new CataloguesLoader(fragment.getActivity(), fragment.featureId, fragment.level);

            ItemFavorite itemFavorite = loader.findById(fragment.itemId);

            // Checking first keeps a single record per item, so reopening the same document adds
            // no duplicate.
            if (itemFavorite == null) {

                JsonBuilder builder = new JsonBuilder();

                builder.put("user_id", AppPreferences.getAttendeeIdentity(fragment.getActivity(), fragment.level));
                builder.put("item_id", fragment.itemId);

                JSONObject object = builder.build();

                loader.store(new ItemFavorite(object));
            }
        }
    }
}
