package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "storage_settings": the S3 bucket and Cognito identity pool that uploads go to.
 */
public class StorageSettings extends BaseModel {

    private final String bucketName;
    private final String identityPoolId;

    public StorageSettings(JSONObject json) {
        super(json.toString());
        bucketName = JsonUtils.getString(json, "bucket_name", "");
        identityPoolId = JsonUtils.getString(json, "identity_pool_id", "");
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }
}
