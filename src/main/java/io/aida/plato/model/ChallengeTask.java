package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * One task of a challenge; the task type decides how it is completed.
 */
public class ChallengeTask extends BaseModel {
    private final String id;
    private final String title;
    private final String description;
    private final String taskType;
    private final int points;
    private final boolean showPoints;
    private final Place location;
    private final double checkinRadius;

    public ChallengeTask(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.description = JsonUtils.getString(json, "description", "");
        this.taskType = JsonUtils.getString(json, "task_type", "");
        this.points = JsonUtils.getInt(json, "points", 0);
        this.showPoints = JsonUtils.getBoolean(json, "show_points", false);
        // Check-in tasks: the point to reach and the radius around it, in metres.
        this.location = new Place(JsonUtils.optObject(json, "location", new JSONObject()));
        this.checkinRadius = JsonUtils.optDouble(json, "checkin_radius", 0);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public boolean hasPoints() {
        return showPoints && points > 0;
    }

    public boolean isPhoto() {
        return "photo".equals(taskType);
    }

    public boolean isPuzzle() {
        return "puzzle".equals(taskType);
    }

    public boolean isQuiz() {
        return "quiz".equals(taskType);
    }

    public boolean isQrCode() {
        return "qr_code".equals(taskType);
    }

    public boolean isCheckin() {
        return "checkin".equals(taskType);
    }

    public Place getLocation() {
        return location;
    }

    public double getCheckinRadius() {
        return checkinRadius;
    }
}
