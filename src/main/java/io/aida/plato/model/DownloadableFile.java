package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A file the app downloads with the site ("downloadable_files"): where it is and the name it is
 * saved under.
 */
public class DownloadableFile extends BaseModel {

    private final String url;
    private final String fileName;

    public DownloadableFile(JSONObject json) {
        super(json.toString());
        url = JsonUtils.getString(json, "url");
        fileName = JsonUtils.getString(json, "file_name");
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
