/*
 * Keeps one feature's album list as JSON array text in the "galleries" feature table; load returns
 * an AlbumIdentityList built from the single matching row.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AlbumIdentityList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class GalleryRepository extends FeatureRepository<AlbumIdentityList> {
    public GalleryRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public AlbumIdentityList parse(String value) {
        // An empty list stands in when there is no row or the stored text fails to parse.
        if (value == null) {
            return new AlbumIdentityList();
        }
        return new AlbumIdentityList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "galleries";
    }
}
