/*
 * Remote resource for the FAQs, stored through a FaqRepository built from the same arguments; it
 * only supplies the faqs path segment.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Faq;
import io.aida.plato.repository.FaqRepository;

public class FaqsLoader extends RemoteResource<Faq> {

    public FaqsLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new FaqRepository(context, endpoint, config));
    }

    @Override
    protected String resourcePath() {
        return "faqs";
    }
}
