/*
 * Remote resource for the social accounts and their tags, stored through a SocialTagRepository.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.SocialAccounts;
import io.aida.plato.repository.SocialTagRepository;

public class SocialTagsLoader extends RemoteResource<SocialAccounts> {

    public SocialTagsLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new SocialTagRepository(context, endpoint, config));
    }

    @Override
    protected String buildPath(String currentTimestamp, String activities) {

        // Both arguments are ignored, and the fixed social/tags path is always requested instead
        // of the social segment that resourcePath returns.
        return session.getFeatureJsonPath(endpoint, "social/tags");
    }

    @Override
    protected String resourcePath() {
        return "social";
    }

}
