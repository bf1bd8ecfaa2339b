/*
 * Holds the server's deprecated and minimum version thresholds and tells whether a given version
 * falls below each.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class VersionInfo extends BaseModel {

    private final int deprecatedVersion;
    private final int minimumVersion;

    public VersionInfo(JSONObject src) {
        super(src.toString());
        // Both thresholds default to 0, so when the keys are missing no non-negative version
        // counts as deprecated or below the minimum.
        deprecatedVersion = JsonUtils.getInt(src, "deprecated_version", 0);
        minimumVersion = JsonUtils.getInt(src, "minimum_version", 0);
    }

    /**
     * Strictly below: with a threshold of 40, version 39 is deprecated and 40 is not.
     */
    public boolean isDeprecated(int version) {
        return version < deprecatedVersion;
    }

    public boolean isBelowMinimum(int version) {
        return version < minimumVersion;
    }


}
