/*
 * Feature repository for marketplace_homes; its stored text is a single JSON object wrapped in a
 * MarketplaceHome.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.MarketplaceHome;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class MarketplaceHomesStore extends FeatureRepository<MarketplaceHome> {
    public MarketplaceHomesStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public MarketplaceHome parse(String str) {
        // Null text gives a MarketplaceHome over an empty object built by JsonBuilder, not null.
        if (str == null) {
            JsonBuilder builder = new JsonBuilder();
            return new MarketplaceHome(builder.build());
        }
        // Non-null text goes through JsonUtils.parseObject, so an object is expected here, not an
        // array.
        return new MarketplaceHome(JsonUtils.parseObject(str));
    }

    @Override
    protected String featureName() {
        // Together with the feature id and organisation key given to the base class, this name
        // identifies the stored homes.
        return "marketplace_homes";
    }
}
