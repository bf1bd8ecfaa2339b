/*
 * Per-user, per-feature store of document downloads in an organisation-specific
 * "user_document_downloads" table, each stored JSON object read as a DocumentRef.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.DocumentRef;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserDocumentDownloadRepository extends UserFeatureItemRepository<DocumentRef> {

    public UserDocumentDownloadRepository(Context applicationContext, OrganisationKey user, String userId, String featureId) {
        super(applicationContext, user, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_document_downloads");
    }

    @Override
    public DocumentRef parse(String value) {
        // Returns null, not an empty DocumentRef, when nothing is stored, so callers must check
        // for it.
        if (value == null) {
            return null;
        }
        return new DocumentRef(JsonUtils.parseObject(value));
    }
}
