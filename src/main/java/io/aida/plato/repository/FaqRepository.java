/*
 * Keeps one feature's FAQ data as JSON array text under the "faqs" feature name; the inherited
 * save and load call parse to turn the row's value into a Faq.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Faq;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class FaqRepository extends FeatureRepository<Faq> {
    public FaqRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }


    @Override
    public Faq parse(String value) {
        // Null gives an empty Faq rather than null.
        if (value == null) {
            return new Faq();
        }
        return new Faq(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "faqs";
    }
}
