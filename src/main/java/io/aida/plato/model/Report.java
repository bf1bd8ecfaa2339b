/*
 * Parses a report definition from JSON: its id, its type, the source and target group ids, and the
 * title and description templates.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Report extends BaseModel {

    private final String id;
    private final String reportType;
    private final String fromGroupId;
    private final String toGroupId;
    private final String titleTemplate;
    private final String descriptionTemplate;

    public Report(JSONObject object) {
        super(object.toString());
        id = JsonUtils.getString(object, "id");
        reportType = JsonUtils.getString(object, "report_type");
        fromGroupId = JsonUtils.getString(object, "from_group_id");
        toGroupId = JsonUtils.getString(object, "to_group_id");
        titleTemplate = JsonUtils.getString(object, "title_template");
        descriptionTemplate = JsonUtils.getString(object, "description_template");
    }

    public boolean isVisibleTo(Attendee standings) {
        // Visibility depends only on the target group: an attendee sees the report when they
        // belong to "to_group_id".
        return standings.hasGroup(toGroupId);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        // Returns the raw title template, not a filled-in title.
        return titleTemplate;
    }
}
