/*
 * Gives access to a feature's lessons. It pairs the RemoteResource base with a LessonsStore for
 * local storage and returns "lessons" as its resource path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ContentList;

public class LessonRepository extends RemoteResource<ContentList> {

    public LessonRepository(Context context, String platoFeature, OrganisationKey session) {
        super(
                context,
                platoFeature,
                session,
                new io.aida.plato.repository.LessonsStore(context, platoFeature, session)
        );
    }

    @Override
    protected String resourcePath() {
        return "lessons";
    }
}
