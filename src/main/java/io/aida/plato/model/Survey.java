/*
 * Parses a survey from JSON: its identifiers, title, description, cover, closed flag, questions,
 * and the texts and audio URLs of its start and end pages. Only the questions and the start and
 * end page values have getters here.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Survey extends BaseModel {

    private final String id;
    private final String identity;
    private final String title;
    private final String description;
    private final String featureSelectionId;
    private final StringList cover;
    private final boolean isClosed;
    private final SortedSessionList questions;
    private final String startTitle;
    private final String startDescription;
    private final String startAudioUrl;
    private final String endTitle;
    private final String endDescription;
    private final String endAudioUrl;

    public Survey(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        identity = JsonUtils.getString(jsonObject, "identity");
        title = JsonUtils.getString(jsonObject, "title");
        description = JsonUtils.getString(jsonObject, "description");
        // Unlike the id and title read by getString, feature_selection_id falls back to an empty
        // string when absent.
        featureSelectionId = JsonUtils.get(jsonObject, "feature_selection_id", "");
        cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
        // A survey counts as open when is_closed is absent.
        isClosed = JsonUtils.get(jsonObject, "is_closed", false);
        // Questions are wrapped once in a SortedSessionList. The getter returns that same
        // instance, so changes made to it are seen by every caller.
        questions = new SortedSessionList(JsonUtils.getArray(jsonObject, "questions"));
        // Texts and audio of the cover (start) and closing (end) pages; empty when absent.
        startTitle = JsonUtils.get(jsonObject, "start_title", "");
        startDescription = JsonUtils.get(jsonObject, "start_description", "");
        startAudioUrl = JsonUtils.get(jsonObject, "start_audio_url", "");
        endTitle = JsonUtils.get(jsonObject, "end_title", "");
        endDescription = JsonUtils.get(jsonObject, "end_description", "");
        endAudioUrl = JsonUtils.get(jsonObject, "end_audio_url", "");
    }

    public SortedSessionList getQuestions() {
        return questions;
    }

    public String getStartTitle() {
        return startTitle;
    }

    public String getStartDescription() {
        return startDescription;
    }

    public String getStartAudioUrl() {
        return startAudioUrl;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public String getEndDescription() {
        return endDescription;
    }

    public String getEndAudioUrl() {
        return endAudioUrl;
    }
}
