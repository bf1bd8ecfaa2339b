/*
 * Maps a user's job log to a table named from "user_job_logs" and parses stored JSON array text
 * into a JobItemList for ItemStore.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobItemList;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserJobLogRepository extends ItemStore<JobItem, JobItemList> {
    public UserJobLogRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String getTableName() {
        return key.getOrganisationKey("user_job_logs");
    }

    @Override
    public JobItemList parse(String value) {
        // Absent text gives an empty JobItemList, so callers can iterate without a null check.
        if (value == null) {
            return new JobItemList();
        }
        return new JobItemList(JsonUtils.parseArray(value));
    }
}
