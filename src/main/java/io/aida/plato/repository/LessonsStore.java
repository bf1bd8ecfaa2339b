/*
 * Feature repository for lessons, scoped by feature id and organisation key. It parses the stored
 * JSON array into a ContentList, and null text gives an empty ContentList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ContentList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class LessonsStore extends FeatureRepository<ContentList> {
    public LessonsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public ContentList parse(String str) {
        if (str == null) {
            return new ContentList();
        }
        return new ContentList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "lessons";
    }
}
