/*
 * Feature repository for polls, scoped by feature id and organisation key; it parses the stored
 * JSON array into a SortedList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SortedList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class PollsStore extends FeatureRepository<SortedList> {
    public PollsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public SortedList parse(String str) {
        // Null stored text gives an empty SortedList instead of null.
        if (str == null) {
            return new SortedList();
        }

        return new SortedList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "polls";
    }
}
