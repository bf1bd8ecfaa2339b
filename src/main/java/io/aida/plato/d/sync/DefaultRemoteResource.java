/*
 * A RemoteResource built without an endpoint, so subclasses pass only a context, a session and a
 * repository.
 */
package io.aida.plato.d.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.base.EntityRepository;

public abstract class DefaultRemoteResource<T> extends RemoteResource<T> {

    public DefaultRemoteResource(
            Context context,
            OrganisationKey session,
            EntityRepository<T> entityRepository) {
        // The endpoint starts as null and stays null in every path built from it until someone
        // assigns the public field.
        super(context, null, session, entityRepository);
    }

}
