/*
 * Feature repository for my_contact_tags, scoped by feature id and organisation key; it parses the
 * stored JSON array into a BadgeList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.BadgeList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class MyContactTagsStore extends FeatureRepository<BadgeList> {

    public MyContactTagsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public BadgeList parse(String str) {
        // Null stored text gives an empty BadgeList, so callers never receive null here.
        if (str == null) {
            return new BadgeList();
        }

        return new BadgeList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "my_contact_tags";
    }
}
