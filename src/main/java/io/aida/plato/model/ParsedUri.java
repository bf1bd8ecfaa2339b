/*
 * Splits a URI string into a one-character type code taken from the start of the scheme, the rest
 * of the scheme, the host and the path without its leading slash. The type checks compare that
 * code, and the segment getters split the path on "/".
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;

import java.net.URI;

public class ParsedUri {
    private final String type;
    private final String scheme;
    private final String host;
    private final String path;

    public ParsedUri(String uriString) {
        final URI uri = URI.create(uriString);
        final String path = uri.getPath();
        final String scheme = uri.getScheme();

        // The first character of the scheme encodes the content type
        this.type = scheme.substring(0,1);
        this.scheme = scheme.substring(1);
        this.host = uri.getHost();

        if (StringUtils.isNotEmpty(path)) {
            // Drops the leading "/" so that segment 0 is the first real path element.
            this.path = path.substring(1);
        } else {
            this.path = "";
        }
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public boolean isCourse() {
        return "c".equals(type);
    }

    public boolean isDocument() {
        return "d".equals(type);
    }

    public boolean isFile() {
        return "f".equals(type);
    }

    public boolean isPost() {
        return "p".equals(type);
    }

    public boolean isJob() {
        return "j".equals(type);
    }

    public boolean isComment() {
        // Type "Q" is split further by the text of the path; a path that contains both "comments"
        // and "like" makes both checks true.
        return "Q".equals(type) && path.contains("comments");
    }

    public boolean isLike() {
        return "Q".equals(type) && path.contains("like");
    }

    public boolean isMessage() {
        return "m".equals(type);
    }

    public String getSegment0() {
        // For path "a/b/c/d", segment 0 is "a", segment 2 is "c" and segment 3 is "d". A path with
        // too few segments throws ArrayIndexOutOfBoundsException.
        return path.split("/")[0];
    }

    public String getScheme() {
        return scheme;
    }

    public String getSegment2() {
        return path.split("/")[2];
    }

    public String getSegment3() {
        return path.split("/")[3];
    }

    public boolean isBookmark() {
        return "b".equals(type);
    }

    public boolean isEvent() {
        return "e".equals(type);
    }
}
