package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonBuilder;

/**
 * The site's splash images to rotate, each under the file name its URL ends with (the last path
 * segment, without the query).
 */
public class ImageList extends ArrayList<DownloadableFile> {

    public ImageList() {
    }

    public ImageList(java.util.List<String> urls) {
        for (String url : urls) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            add(new DownloadableFile(new JsonBuilder()
                    .put("url", url)
                    .put("file_name", path.substring(path.lastIndexOf('/') + 1))
                    .build()));
        }
    }
}
