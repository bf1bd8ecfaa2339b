/*
 * An Item that points to a document through "document_id". That id is also its key, so a lookup by
 * key finds the reference for a given document.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class DocumentRef extends Item {

    private final String documentId;

    public DocumentRef(JSONObject object) {
        super(object.toString());
        documentId = JsonUtils.getString(object, "document_id");
    }

    public String getDocumentId() {
        return documentId;
    }

    @Override
    public String getKey() {
        return getDocumentId();
    }
}
