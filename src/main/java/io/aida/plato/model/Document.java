/*
 * Reads one document entry from JSON: title and id (both defaulting to ""), a download URL, cover
 * images, a time and a download permission. Documents order by time, earliest first, and a local
 * file name is derived from the URL.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Document extends BaseModel implements Comparable<Document> {

    private final String title;
    private final String id;
    private final String documentUrl;
    private final StringList cover;
    private final Date time;
    private final boolean canDownload;

    public Document(JSONObject object) {
        super(object.toString());
        title = JsonUtils.getString(object, "title", "");
        id = JsonUtils.getString(object, "id", "");
        documentUrl = JsonUtils.getString(object, "document_url");
        cover = new StringList(JsonUtils.getArray(object, "cover"));
        time = JsonUtils.getDate(object, "time");
        canDownload = JsonUtils.getBoolean(object, "can_download", false);
    }

    public String getDocumentFileName() {
        if (documentUrl != null) {
            // The name is the URL from its last "documents/" onward, with every slash turned into
            // an underscore. For example, "files/documents/ab/c.pdf" gives "documents_ab_c.pdf".
            String name = documentUrl.substring(documentUrl.lastIndexOf("documents/"), documentUrl.length()).replace('/', '_');
            return name;
        } else {
            return null;
        }
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public boolean hasCover() {
        // True only when the cover list has at least one entry.
        return cover != null && cover.getItems().size() > 0;
    }

    public boolean canDownload() {
        return canDownload;
    }

    @Override
    public int compareTo(Document another) {
        return getTime().compareTo(another.getTime());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public StringList getCover() {
        return cover;
    }

    public Date getTime() {
        return time;
    }
}
