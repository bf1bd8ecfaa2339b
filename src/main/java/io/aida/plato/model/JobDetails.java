/*
 * Parses a job's detail payload into its report sections, job id and footer flag.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobDetails extends BaseModel {
    private final ReportSectionList sections;
    private final String jobId;

    private final Boolean isFooter;

    public JobDetails(JSONObject src) {
        super(src.toString());

        sections = new ReportSectionList(JsonUtils.getArray(src, "sections"));
        jobId = JsonUtils.getString(src, "job_id");
        // A boxed Boolean, but set to false when "is_footer" is absent, so getIsFooter can be
        // unboxed.
        isFooter = JsonUtils.getBoolean(src, "is_footer", false);
    }

    public Boolean getIsFooter() {
        return isFooter;
    }

    public String getJobId() {
        return jobId;
    }



    public ReportSectionList getSections() {
        return sections;
    }
}
